/*
 * Renders a "Resend" text button. Its click handler is a ResendMessageAction built from the view
 * model, candidate message, myId and shared resend-candidate state.
 */
package com.meltavan.app.ui.screens.messages

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meltavan.app.presentation.P2PViewModel
import com.meltavan.core.data.model.SecureMessage

class ResendTextButton(
    private val p2pViewModel: P2PViewModel,
    private val candidate: SecureMessage,
    private val myId: String,
    private val resendCandidate: MutableState<SecureMessage?>,
) {
    @Composable
    operator fun invoke() {
        // The action object is not remembered, so each recomposition builds a new one.
        TextButton(
            onClick = ResendMessageAction(p2pViewModel, candidate, myId, resendCandidate),
            content = { Text("Resend") },
        )
    }
}
