/*
 * Contract for stored secure messages: queries return a Flow and can be called outside a
 * coroutine, while inserts, updates, deletes, read and delivery marks, encryption and counts are
 * suspend functions. Threads are chosen by a pair of user ids, and group messages by a group id.
 */
package com.meltavan.core.domain.repository

import com.meltavan.core.data.model.SecureMessage
import kotlinx.coroutines.flow.Flow

interface SecureMessageRepository {
    suspend fun insert(item: SecureMessage)
    suspend fun update(item: SecureMessage)

    /**
     * Delivery state is set by message uuid, while getById and delete take an id.
     */
    suspend fun markDelivered(uuid: String)
    suspend fun markFailed(uuid: String)
    fun getById(id: String): Flow<SecureMessage?>
    fun getAll(): Flow<List<SecureMessage>>
    fun getAllNonGroup(): Flow<List<SecureMessage>>
    suspend fun delete(id: String)
    suspend fun deleteAll()
    suspend fun deleteConversation(myId: String, peerId: String)
    fun getGroupMessages(groupId: String): Flow<List<SecureMessage>>
    fun getMessagesBySender(senderId: String): Flow<List<SecureMessage>>
    fun getMessagesByReceiver(receiverId: String): Flow<List<SecureMessage>>
    fun getEncryptedMessages(): Flow<List<SecureMessage>>
    fun getThreadBetween(myId: String, peerId: String): Flow<List<SecureMessage>>
    fun getUnreadMessages(receiverId: String): Flow<List<SecureMessage>>
    /**
     * The caller supplies the read time as a Long; it is not taken inside.
     */
    suspend fun markReadAt(uuid: String, readAt: Long)
    suspend fun markGroupRead(myId: String, groupId: String)
    suspend fun markThreadRead(myId: String, peerId: String)
    suspend fun encryptMessage(content: String, senderId: String, receiverId: String): SecureMessage
    suspend fun decryptMessage(message: SecureMessage): String
    suspend fun getConversationCount(senderId: String, receiverId: String): Int
    suspend fun insertDeliveryEvent(
        originalUuid: String,
        senderId: String,
        receiverId: String,
        groupId: String?,
        delayMs: Long
    )

}
