/*
 * Callable action that clears the shared resend candidate, leaving the MutableState null so no
 * message awaits resend.
 */
package com.meltavan.app.ui.screens.messages

import androidx.compose.runtime.MutableState

import com.meltavan.core.data.model.SecureMessage

internal class ClearResendCandidateAction(
    private val resendCandidate: MutableState<SecureMessage?>,
) : () -> Unit {
    override fun invoke() {
        resendCandidate.value = null
    }
}
