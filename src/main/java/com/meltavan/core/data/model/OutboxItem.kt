package com.meltavan.core.data.model

/**
 * Store-and-forward message record.
 */
data class OutboxItem(
    val id: String,
    val recipientId: String,
    val recipientOnion: String,
    val type: OutboxItemType,
    val payload: ByteArray,
    val messageId: String?,
    val groupId: String?,
    val attemptCount: Int = 0,
    val nextRetryAt: Long = 0,
    val createdAt: Long,
    val status: OutboxStatus = OutboxStatus.PENDING
)
