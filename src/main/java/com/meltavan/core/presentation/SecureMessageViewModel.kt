/*
 * Every action runs through launchLoading, which sets isLoading, clears error, runs the use case
 * in viewModelScope and records any exception as "<label>: <message>". All results are folded into
 * the one _uiState with update, so each change is applied to the latest state. Selecting resets
 * the decrypted text, and a delete clears the selection only when the selected message is the one
 * deleted.
 */
package com.meltavan.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.domain.usecase.DecryptMessageUseCase
import com.meltavan.core.domain.usecase.DeleteMessageUseCase
import com.meltavan.core.domain.usecase.GetConversationCountUseCase
import com.meltavan.core.domain.usecase.GetMessageByIdUseCase
import com.meltavan.core.domain.usecase.SendMessageUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One [SecureMessageUiState] for the secure-message screen: send, open by id, decrypt, delete and
 * the message count of a conversation.
 */
class SecureMessageViewModel @Inject constructor(
    private val sendMessageUseCase: SendMessageUseCase,
    private val getMessageByIdUseCase: GetMessageByIdUseCase,
    private val decryptMessageUseCase: DecryptMessageUseCase,
    private val deleteMessageUseCase: DeleteMessageUseCase,
    private val getConversationCountUseCase: GetConversationCountUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(SecureMessageUiState())
    val uiState: StateFlow<SecureMessageUiState> = _uiState.asStateFlow()

    fun sendMessage(content: String, senderId: String, receiverId: String) {
        // A blank content or receiver returns before any coroutine starts, so no loading flag or
        // error appears; senderId is not checked.
        if (content.isBlank() || receiverId.isBlank()) return
        launchLoading("Send failed") {
            val sent = sendMessageUseCase.execute(content, senderId, receiverId)
            // Within this class, the list grows only by sends made here and shrinks only by
            // deletes.
            _uiState.update { it.copy(messages = it.messages + sent) }
        }
    }

    /** Opens the stored message [id]; the previous decrypted text is dropped. */
    fun selectMessage(id: String) {
        launchLoading("Load failed") {
            // first() takes a single emission and stops collecting, so later changes to the stored
            // message do not reach the selection; an empty flow throws and becomes "Load failed:
            // ...".
            val message = getMessageByIdUseCase.execute(id).first()
            _uiState.update { it.copy(selectedMessage = message, decryptedContent = null) }
        }
    }

    fun decryptMessage(message: SecureMessage) {
        launchLoading("Decryption failed") {
            // The text goes into decryptedContent whichever message was passed, selected or not.
            val text = decryptMessageUseCase.execute(message)
            _uiState.update { it.copy(decryptedContent = text) }
        }
    }

    fun deleteMessage(id: String) {
        launchLoading("Delete failed") {
            deleteMessageUseCase.execute(id)
            _uiState.update { s ->
                val selected = s.selectedMessage?.takeIf { it.id != id }
                s.copy(
                    messages = s.messages.filter { it.id != id },
                    selectedMessage = selected,
                    decryptedContent = if (selected == null) null else s.decryptedContent
                )
            }
        }
    }

    fun loadConversationCount(senderId: String, receiverId: String) {
        launchLoading("Count failed") {
            val count = getConversationCountUseCase.execute(senderId, receiverId)
            _uiState.update { it.copy(conversationCount = count) }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /** Runs [block] with isLoading set; a failure ends loading and sets error. */
    private fun launchLoading(failure: String, block: suspend () -> Unit) {
        viewModelScope.launch {
            // Clearing the error here keeps an earlier failure from showing while a new action
            // runs.
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                block()
            } catch (e: Exception) {
                // A null exception message gives text such as "Send failed: null".
                _uiState.update { it.copy(error = "$failure: ${e.message}") }
            } finally {
                // This runs on both success and failure, so this action always ends with isLoading
                // false.
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }
}
