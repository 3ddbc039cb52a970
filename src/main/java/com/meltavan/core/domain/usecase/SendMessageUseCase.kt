/*
 * Passes the message text and both user ids to the repository's encryptMessage and returns the
 * SecureMessage it builds, without storing anything itself.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.domain.repository.SecureMessageRepository
import javax.inject.Inject

class SendMessageUseCase @Inject constructor(
    private val repository: SecureMessageRepository
) {
    suspend fun execute(content: String, senderId: String, receiverId: String): SecureMessage {
        return repository.encryptMessage(content, senderId, receiverId)
    }
}
