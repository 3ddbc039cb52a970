/*
 * Wraps one already encoded message for a single friend in a MESSAGE outbox item addressed by
 * friend id and onion address, with no group, stamped with the caller's timestamp.
 */
package com.meltavan.app.presentation

import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.OutboxItem
import com.meltavan.core.data.model.OutboxItemType
import java.util.UUID

/**
 * Queues an already encoded message for [friend] in the outbox.
 */
internal class P2PViewModelSendToFriendAction(
    private val viewModel: P2PViewModel,
    private val friend: Friend,
    private val wireBytes: ByteArray,
    private val messageId: String,
    private val timestamp: Long,
) {
    suspend operator fun invoke() {
        // Each call makes a new random item id, so invoking twice queues two items with the same
        // messageId.
        viewModel.outboxRepository.enqueue(
            OutboxItem(
                id = UUID.randomUUID().toString(),
                recipientId = friend.id,
                recipientOnion = friend.onionAddress,
                type = OutboxItemType.MESSAGE,
                payload = wireBytes,
                messageId = messageId,
                groupId = null,
                createdAt = timestamp
            )
        )
    }
}
