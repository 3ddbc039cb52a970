/*
 * Returns the repository's message count for a sender and receiver pair, passing both ids in the
 * given order.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.domain.repository.SecureMessageRepository
import javax.inject.Inject

class GetConversationCountUseCase @Inject constructor(
    private val repository: SecureMessageRepository
) {
    suspend fun execute(senderId: String, receiverId: String): Int =
        repository.getConversationCount(senderId, receiverId)
}
