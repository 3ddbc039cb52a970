/*
 * Converts outbox records between the in-memory OutboxItem and a Room row in the outbox table.
 * fromModel writes each enum as its name string, and toModel parses those strings back. Three
 * fields are stored under different column names, so SQL against this table must use
 * rosterGroupId, attempts and enqueuedAt.
 */
package com.meltavan.core.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored form of an [OutboxItem]; enums are kept by name.
 */
@Entity(tableName = "outbox")
data class OutboxEntity(
    @PrimaryKey val id: String,
    val recipientId: String,
    val recipientOnion: String,
    val type: String,                  // OutboxItemType.name
    val payload: ByteArray,
    val messageId: String?,
    @ColumnInfo(name = "rosterGroupId") val groupId: String?,
    @ColumnInfo(name = "attempts") val attemptCount: Int = 0,
    val nextRetryAt: Long = 0,
    @ColumnInfo(name = "enqueuedAt") val createdAt: Long,
    val status: String = OutboxStatus.PENDING.name
) {
    /**
     * An unrecognised stored name does not throw: an unknown type becomes MESSAGE and an unknown
     * status becomes PENDING. For example, a row whose status reads "ARCHIVED" comes back as a
     * pending item.
     */
    fun toModel() = OutboxItem(
        id = id,
        recipientId = recipientId,
        recipientOnion = recipientOnion,
        type = runCatching { OutboxItemType.valueOf(type) }.getOrDefault(OutboxItemType.MESSAGE),
        payload = payload,
        messageId = messageId,
        groupId = groupId,
        attemptCount = attemptCount,
        nextRetryAt = nextRetryAt,
        createdAt = createdAt,
        status = runCatching { OutboxStatus.valueOf(status) }.getOrDefault(OutboxStatus.PENDING)
    )

    companion object {
        fun fromModel(item: OutboxItem) = OutboxEntity(
            id = item.id, recipientId = item.recipientId,
            recipientOnion = item.recipientOnion, type = item.type.name,
            payload = item.payload, messageId = item.messageId,
            groupId = item.groupId, attemptCount = item.attemptCount,
            nextRetryAt = item.nextRetryAt, createdAt = item.createdAt,
            status = item.status.name
        )
    }
}
