/*
 * Renders a "Cancel" text button. Clicking it sets the shared resend-candidate state to null
 * through a remembered ClearResendCandidate instance.
 */
package com.meltavan.app.ui.screens.messages

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.meltavan.core.data.model.SecureMessage

/**
 * The caller owns the MutableState. This class never reads it and only clears it when the button
 * is clicked.
 */
class ClearResendButton(
    private val resendCandidate: MutableState<SecureMessage?>,
) {
    @Composable
    operator fun invoke() {
        // Reuse the click handler across recompositions while the state holder stays the same
        val onClick = remember(resendCandidate) { ClearResendCandidate(resendCandidate) }
        TextButton(
            onClick = onClick,
            content = { Text("Cancel") },
        )
    }
}
