/*
 * Backs a messages screen by exposing the message list, the current selection, its decrypted text
 * and the last error as read-only state flows, and hands the actual work to four injected use
 * cases. Selecting or clearing a message always resets the decrypted text, so plaintext appears
 * only after decryptSelected runs for the current selection. Each action launches in
 * viewModelScope, and any exception becomes a prefixed string in error.
 */
package com.meltavan.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.domain.usecase.DecryptMessageUseCase
import com.meltavan.core.domain.usecase.DeleteMessageUseCase
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import com.meltavan.core.domain.usecase.SendMessageUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MessagesScreenViewModel @Inject constructor(
    private val secureMessageUseCase: SecureMessageUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val deleteMessageUseCase: DeleteMessageUseCase,
    private val decryptMessageUseCase: DecryptMessageUseCase
) : ViewModel() {

    /**
     * Starts as an empty list and keeps the upstream flow running for 5000 ms after the last
     * subscriber leaves, so a brief recomposition or rotation does not restart the query.
     */
    val messages: StateFlow<List<SecureMessage>> = secureMessageUseCase.getAllMessages()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Selection + decrypted view
    private val _selectedMessage = MutableStateFlow<SecureMessage?>(null)
    val selectedMessage: StateFlow<SecureMessage?> = _selectedMessage.asStateFlow()

    private val _decryptedContent = MutableStateFlow<String?>(null)
    val decryptedContent: StateFlow<String?> = _decryptedContent.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    fun selectMessage(message: SecureMessage) {
        _selectedMessage.value = message
        // Dropping the old plaintext keeps the previous message's decrypted text from showing
        // alongside the new selection.
        _decryptedContent.value = null
    }

    fun clearSelectedMessage() {
        _selectedMessage.value = null
        _decryptedContent.value = null
    }

    fun decryptSelected() {
        // Does nothing when no message is selected; msg is captured before launching so the later
        // id check compares against the message that was actually decrypted.
        val msg = _selectedMessage.value ?: return
        viewModelScope.launch {
            try {
                val content = decryptMessageUseCase.execute(msg)
                // Shown only while the same message is still selected.
                if (_selectedMessage.value?.id == msg.id) _decryptedContent.value = content
            } catch (e: Exception) {
                // The decrypted text is left untouched when decryption fails.
                _error.value = "Decryption failed: ${e.message}"
            }
        }
    }

    fun sendMessage(content: String, senderId: String, recipientId: String) {
        // Blank content or a blank recipient returns silently; senderId is not checked.
        if (content.isBlank() || recipientId.isBlank()) return
        viewModelScope.launch {
            try {
                sendMessageUseCase.execute(content, senderId, recipientId)
                // A successful send clears any error left by an earlier action.
                _error.value = null
            } catch (e: Exception) {
                _error.value = "Send failed: ${e.message}"
            }
        }
    }

    fun deleteMessage(messageId: String) {
        viewModelScope.launch {
            try {
                deleteMessageUseCase.execute(messageId)
                // The selection is cleared only after the delete succeeds and only if the deleted
                // id matches it.
                if (_selectedMessage.value?.id == messageId) clearSelectedMessage()
                _error.value = null
            } catch (e: Exception) {
                _error.value = "Delete failed: ${e.message}"
            }
        }
    }

    fun clearError() {
        _error.value = null
    }
}
