/*
 * Converts messages between the SecureMessage model and SecureMessageEntity rows. Date is stored
 * as epoch milliseconds, the nullable Boolean authentication flag as a nullable 0/1 Int, and the
 * string id as a numeric id plus a uuid. Encryption version, delivery status and message type are
 * stored as plain Int codes defined in the companion and nested objects.
 */
package com.meltavan.core.data.model

import com.meltavan.core.data.SecureMessageEntity
import java.util.Date

/**
 * Represents a secure message in transit or at rest
 */
data class SecureMessage(
    val id: String,
    val content: String,
    val senderId: String,
    val receiverId: String,
    val timestamp: Date,
    val encryptionVersion: Int = ENCRYPTION_PLAINTEXT,
    val isAuthenticated: Boolean? = null,
    val isRead: Boolean = false,
    val isDelivered: Boolean = false,
    val isSent: Boolean = false,
    val groupId: String? = null,
    val deliveryStatus: Int = DeliveryStatus.PENDING,
    val readAt: Long? = null,
    val messageType: Int = MessageType.NORMAL
) {
    companion object {
        // Encryption version constants
        const val ENCRYPTION_PLAINTEXT = 0
        const val ENCRYPTION_AES_GCM = 1
        
        /**
         * The uuid is used as the id unless it is blank, in which case the numeric row id becomes
         * the text id, so id 42 with uuid "" gives "42". Any nonzero isAuthenticated counts as
         * true, and null stays unknown.
         */
        fun fromEntity(entity: SecureMessageEntity): SecureMessage {
            return SecureMessage(
                id = if (entity.uuid.isBlank()) entity.id.toString() else entity.uuid,
                content = entity.content,
                senderId = entity.senderId,
                receiverId = entity.receiverId,
                timestamp = Date(entity.timestamp),
                encryptionVersion = entity.encryptionVersion,
                isAuthenticated = entity.isAuthenticated?.let { it != 0 },
                isRead = entity.isRead,
                isDelivered = entity.isDelivered,
                isSent = entity.isSent,
                groupId = entity.groupId,
                deliveryStatus = entity.deliveryStatus,
                readAt = entity.readAt,
                messageType = entity.messageType
            )
        }
    }
    
    // Delivery status constants
    object DeliveryStatus {
        /**
         * These codes are stored in deliveryStatus, and PENDING is the constructor default.
         */
        const val PENDING = 0
        const val DELIVERED = 1
        const val FAILED = 2
    }
    
    // Message type constants
    object MessageType {
        /**
         * These codes are stored in messageType, and NORMAL is the constructor default.
         */
        const val NORMAL = 0
        const val DELIVERY_EVENT = 1
    }
    
    /**
     * Only an id made entirely of digits survives as the numeric id. A uuid id such as "a1-b2"
     * gives id 0 while uuid keeps the text, and "42" gives id 42 and uuid "42".
     */
    fun toEntity(): SecureMessageEntity {
        return SecureMessageEntity(
            id = if (this.id.isEmpty()) 0 else this.id.toLongOrNull() ?: 0,
            uuid = this.id,
            content = content,
            senderId = senderId,
            receiverId = receiverId,
            timestamp = timestamp.time,
            encryptionVersion = encryptionVersion,
            isAuthenticated = isAuthenticated?.let { if (it) 1 else 0 },
            isRead = isRead,
            isDelivered = isDelivered,
            isSent = isSent,
            groupId = groupId,
            deliveryStatus = deliveryStatus,
            readAt = readAt,
            messageType = messageType
        )
    }
}
