/*
 * A function object used as a click handler. Calling it sets the shared resend-candidate state to
 * null.
 */
package com.meltavan.app.ui.screens.messages

import androidx.compose.runtime.MutableState
import com.meltavan.core.data.model.SecureMessage

class ClearResendCandidate(
    private val resendCandidate: MutableState<SecureMessage?>,
) : () -> Unit {
    override fun invoke() {
        resendCandidate.value = null
    }
}
