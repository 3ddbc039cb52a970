package com.meltavan.app.outbox

import com.meltavan.core.data.dao.GroupDao
import com.meltavan.core.data.model.OutboxItem
import com.meltavan.core.data.model.OutboxItemType
import com.meltavan.core.data.repository.OutboxRepository
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import com.meltavan.network.domain.model.NetworkPeer
import com.meltavan.network.domain.service.MessageTransportService
import com.meltavan.network.tor.TorMessageSender
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Drains the outbox queue. [flushAll] delivers pending items over Tor;
 * [flushPeer] tries direct TCP to a known peer first and falls back to Tor.
 */
@Singleton
class OutboxProcessor @Inject constructor(
    private val outboxRepo: OutboxRepository,
    private val torSender: TorMessageSender,
    private val transportService: MessageTransportService,
    private val messageUseCase: SecureMessageUseCase,
    private val groupDao: GroupDao
) {

    /**
     * Flush all pending items that are due for delivery.
     */
    suspend fun flushAll() {
        // Only Tor is used here; direct TCP is tried only in flushPeer.
        val items = outboxRepo.getPendingDue()
        for (item in items) {
            // Skip items that could not be moved from pending to delivering.
            if (!outboxRepo.markDelivering(item.id)) continue

            // A ROSTER_PACKET for a group whose row no longer exists is
            // dropped instead of delivered.
            val groupId = item.groupId
            if (item.type == OutboxItemType.ROSTER_PACKET && groupId != null &&
                groupDao.getById(groupId) == null) {
                Timber.d("OutboxProcessor: dropping stale roster for deleted group $groupId")
                outboxRepo.dropRosterPacketsFor(groupId)
                continue
            }

            // A blank onion address counts as a failed attempt rather than leaving the item
            // pending.
            if (item.recipientOnion.isBlank()) {
                Timber.d("OutboxProcessor: no onion address for ${item.recipientId}, recording failure")
                recordFailureAndWriteBack(item.id, item.messageId)
                continue
            }

            val result = torSender.send(item.recipientOnion, item.payload)
            if (result.isSuccess) {
                onDelivered(item)
            } else {
                result.exceptionOrNull()?.let { error ->
                    Timber.w(error, "OutboxProcessor: Tor delivery failed for ${item.id}")
                    recordFailureAndWriteBack(item.id, item.messageId)
                }
            }
        }
    }

    /**
     * Flush all pending items for a specific recipient over direct TCP to the
     * given NetworkPeer, falling back to Tor when the item has an onion address.
     */
    suspend fun flushPeer(recipientId: String, peer: NetworkPeer) {
        val items = outboxRepo.getPendingFor(recipientId)
        for (item in items) {
            // As in flushAll, an item that can't be claimed is skipped without recording a
            // failure.
            if (!outboxRepo.markDelivering(item.id)) continue
            // Direct TCP is always tried first, even when the item also has an onion address.
            val tcpResult = transportService.sendMessage(peer, item.payload)
            if (tcpResult.isSuccess) {
                onDelivered(item)
                continue
            }

            // TCP failed — try Tor if we have the onion address
            if (item.recipientOnion.isNotBlank()) {
                val torResult = torSender.send(item.recipientOnion, item.payload)
                if (torResult.isSuccess) {
                    onDelivered(item)
                } else {
                    torResult.exceptionOrNull()?.let { error ->
                        Timber.w(error, "OutboxProcessor: TCP+Tor both failed for ${item.id}")
                        recordFailureAndWriteBack(item.id, item.messageId)
                    }
                }
            } else {
                // Without an onion address, a TCP failure is recorded as one failed attempt, with
                // no Tor retry.
                recordFailureAndWriteBack(item.id, item.messageId)
            }
        }
    }

    // ── Private ──────────────────────────────────────────────────────────────

    private suspend fun onDelivered(item: OutboxItem) {
        // Order: flip the outbox row to delivered first, then flip the
        // parent message to delivered.
        outboxRepo.markDelivered(item.id)
        // With no parent message, the outbox row is still marked delivered, but no message update
        // or delivery event follows.
        val messageId = item.messageId ?: return
        messageUseCase.markDelivered(messageId)

        // Only emit a DeliveryEvent if the item needed more than one attempt.
        if (item.attemptCount > 0) {
            // Latency runs from queueing to now, across every attempt: created at 10,000 ms and
            // delivered at 12,500 ms gives 2,500.
            messageUseCase.insertDeliveryEvent(
                originalUuid = messageId,
                senderId = messageUseCase.getMessageById(messageId).first()?.senderId.orEmpty(),
                receiverId = item.recipientId,
                groupId = item.groupId,
                delayMs = System.currentTimeMillis() - item.createdAt
            )
        }
    }

    private suspend fun recordFailureAndWriteBack(itemId: String, messageId: String?) {
        // The parent message is marked failed only when recordFailure reports the failure as
        // permanent; otherwise it keeps its current state.
        val permanent = outboxRepo.recordFailure(itemId)
        if (permanent && messageId != null) {
            messageUseCase.markFailed(messageId)
        }
    }
}
