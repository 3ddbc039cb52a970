/*
 * Holds one immutable snapshot of the message screen's state. The no-argument instance has no
 * messages, no selection and no error.
 */
package com.meltavan.core.presentation

import com.meltavan.core.data.model.SecureMessage

data class SecureMessageUiState(
    val isLoading: Boolean = false,
    val messages: List<SecureMessage> = emptyList(),
    val selectedMessage: SecureMessage? = null,
    val decryptedContent: String? = null,
    val conversationCount: Int = 0,
    val error: String? = null
)
