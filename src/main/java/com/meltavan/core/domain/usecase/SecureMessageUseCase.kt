package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.domain.repository.SecureMessageRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Thin pass-through over SecureMessageRepository. No argument is checked or changed here, so
 * empty, unknown or duplicate ids reach the repository exactly as given.
 */
class SecureMessageUseCase @Inject constructor(
    private val repository: SecureMessageRepository
) {
    // Get all messages
    fun getAllMessages(): Flow<List<SecureMessage>> {
        return repository.getAll()
    }

    // Get a message by ID
    fun getMessageById(id: String): Flow<SecureMessage?> {
        return repository.getById(id)
    }

    // Send a new message
    suspend fun sendMessage(message: SecureMessage) {
        repository.insert(message)
    }

    // Update a message
    suspend fun updateMessage(message: SecureMessage) {
        repository.update(message)
    }

        // Delete a message by ID
    suspend fun deleteMessage(id: String) {
        repository.delete(id)
    }

    // Delete all messages
    suspend fun deleteAllMessages() {
        repository.deleteAll()
    }

    // Delete all messages between two users
    suspend fun deleteConversation(myId: String, peerId: String) {
        repository.deleteConversation(myId, peerId)
    }

    // Get messages sent by a specific user
    fun getMessagesBySender(senderId: String): Flow<List<SecureMessage>> {
        return repository.getMessagesBySender(senderId)
    }

    // Get messages received by a specific user
    fun getMessagesByReceiver(receiverId: String): Flow<List<SecureMessage>> {
        return repository.getMessagesByReceiver(receiverId)
    }

    // Get unread messages for a user
    fun getUnreadMessages(receiverId: String): Flow<List<SecureMessage>> {
        return repository.getUnreadMessages(receiverId)
    }

    // Get encrypted messages
    fun getEncryptedMessages(): Flow<List<SecureMessage>> {
        return repository.getEncryptedMessages()
    }

    // Get full conversation thread between two users
    fun getThreadBetween(myId: String, peerId: String): Flow<List<SecureMessage>> {
        return repository.getThreadBetween(myId, peerId)
    }

    // Mark conversation as read
    suspend fun markThreadRead(myId: String, peerId: String) {
        repository.markThreadRead(myId, peerId)
    }

    // Get messages for a group
    fun getGroupMessages(groupId: String): Flow<List<SecureMessage>> {
        return repository.getGroupMessages(groupId)
    }

    // Mark group messages as read
    suspend fun markGroupRead(myId: String, groupId: String) {
        repository.markGroupRead(myId, groupId)
    }

    // Get all non-group messages
    fun getAllNonGroupMessages(): Flow<List<SecureMessage>> {
        return repository.getAllNonGroup()
    }

    // Mark message delivered
    suspend fun markDelivered(uuid: String) {
        repository.markDelivered(uuid)
    }

    // Mark message failed
    suspend fun markFailed(uuid: String) {
        repository.markFailed(uuid)
    }

    // Record read timestamp
    suspend fun markReadAt(uuid: String, readAt: Long) {
        repository.markReadAt(uuid, readAt)
    }

    // Insert delivery event
    suspend fun insertDeliveryEvent(originalUuid: String, senderId: String, receiverId: String, groupId: String?, delayMs: Long) {
        repository.insertDeliveryEvent(originalUuid, senderId, receiverId, groupId, delayMs)
    }
}
