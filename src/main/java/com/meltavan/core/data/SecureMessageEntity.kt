package com.meltavan.core.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltavan.core.data.model.SecureMessage

/**
 * No unique index on uuid, so the uuid-keyed DAO updates and deletes touch every row sharing one.
 */
@Entity(tableName = "secure_messages")
data class SecureMessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    
    val uuid: String = "",
    val content: String,
    val senderId: String,
    val receiverId: String,
    val timestamp: Long,
    val encryptionVersion: Int = 0,
    val isAuthenticated: Int? = null,
    val isSent: Boolean = false,
    val isRead: Boolean = false,
    val isDelivered: Boolean = false,

    /** Group identifier. NULL = 1:1 message; non-null = group message. */
    val groupId: String? = null,

    /** Raw delivery status stored as Int. */
    val deliveryStatus: Int = 0,

    /** Epoch ms when the message was marked read, or NULL. */
    val readAt: Long? = null,

    /** Raw message type stored as Int. */
    val messageType: Int = 0
) {
    /**
     * The mapping lives in SecureMessage.fromEntity, so field changes here must be mirrored there.
     */
    fun toDomainModel(): SecureMessage {
        return SecureMessage.fromEntity(this)
    }
}
