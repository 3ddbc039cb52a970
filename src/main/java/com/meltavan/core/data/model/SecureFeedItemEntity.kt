/*
 * Stores a feed item as a row of the Room table secure_feed_items, keyed by id, and converts field
 * by field to and from SecureFeedItem.
 */
package com.meltavan.core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "secure_feed_items")
data class SecureFeedItemEntity(
    @PrimaryKey val id: String,
    val content: String,
    val senderId: String,
    val senderName: String,
    val timestamp: Date,
    val likes: Int = 0,
    val comments: Int = 0,
    val shares: Int = 0,
    val encryptionVersion: Int = 0
) {
    /**
     * Arguments are passed by position, so this field order must match SecureFeedItem's
     * constructor.
     */
    fun toModel() = SecureFeedItem(id, content, senderId, senderName, timestamp, likes, comments, shares, encryptionVersion)
    companion object {
        fun fromModel(m: SecureFeedItem) = SecureFeedItemEntity(m.id, m.content, m.senderId, m.senderName, m.timestamp, m.likes, m.comments, m.shares, m.encryptionVersion)
    }
}
