/*
 * Callable action that resends the stored message through P2PViewModel with the user's id, then
 * clears the shared candidate so it is not offered again.
 */
package com.meltavan.app.ui.screens.messages

import androidx.compose.runtime.MutableState

import com.meltavan.app.presentation.P2PViewModel
import com.meltavan.core.data.model.SecureMessage

internal class ResendMessageAction(
    private val p2pViewModel: P2PViewModel,
    private val candidate: SecureMessage,
    private val myId: String,
    private val resendCandidate: MutableState<SecureMessage?>,
) : () -> Unit {
    override fun invoke() {
        p2pViewModel.resendMessage(candidate, myId)
        resendCandidate.value = null
    }
}
