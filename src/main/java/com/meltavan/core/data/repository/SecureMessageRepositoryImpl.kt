/*
 * Stores and reads secure messages, encrypting content with AES-GCM on the way into the data
 * source and decrypting it on the way out. Writes go through encryptIfPossible, which falls back
 * to plaintext when no key is available or encryption throws, and sets the version field to match.
 * Reads pass each row through decryptIfNeeded, which puts placeholder text in place of content it
 * cannot decrypt instead of throwing. Most queries filter the full list from dataSource in memory,
 * while thread, group and delivery-status operations call the DAO directly. Each encrypt or
 * decrypt fetches the key from keyHolder again and zeroes that array when done.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.SecureMessageDao
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.domain.crypto.CryptoService
import com.meltavan.core.domain.repository.SecureMessageRepository
import com.meltavan.core.security.MessageKeyHolder

import java.security.SecureRandom
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import timber.log.Timber

class SecureMessageRepositoryImpl @Inject constructor(
    private val dataSource: SecureDataSource<SecureMessage>,
    private val cryptoService: CryptoService,
    private val dao: SecureMessageDao,
    private val keyHolder: MessageKeyHolder
) : SecureMessageRepository {
    override fun getAll(): Flow<List<SecureMessage>> = dataSource.getAll().map { list -> list.map { decryptIfNeeded(it) } }
    /**
     * Scans the whole list emitted by the data source, so the cost grows with the table; it emits
     * null while no row has this id and emits again on every change.
     */
    override fun getById(id: String): Flow<SecureMessage?> = dataSource.getAll().map { list ->
        list.find { it.id == id }?.let { decryptIfNeeded(it) }
    }
    override suspend fun insert(item: SecureMessage) = dataSource.insert(encryptIfPossible(item))
    override suspend fun update(item: SecureMessage) = dataSource.update(encryptIfPossible(item))
    override suspend fun delete(id: String) = dataSource.delete(id)
    override suspend fun deleteAll() = dataSource.deleteAll()

    override suspend fun deleteConversation(myId: String, peerId: String) {
        // The DAO deletes one direction per call.
        dao.deleteConversation(myId, peerId)
        dao.deleteConversation(peerId, myId)
    }

    override suspend fun decryptMessage(message: SecureMessage): String {
        return decryptIfNeeded(message).content
    }

    override suspend fun encryptMessage(content: String, senderId: String, receiverId: String): SecureMessage {
        val message = SecureMessage(
            id = java.util.UUID.randomUUID().toString(),
            content = content,
            senderId = senderId,
            receiverId = receiverId,
            timestamp = java.util.Date()
        )
        // Only the stored copy passes through encryptIfPossible; the message handed back still
        // holds the caller's plaintext content.
        insert(message)
        return message.copy(encryptionVersion = SecureMessage.ENCRYPTION_AES_GCM)
    }

    override fun getMessagesBySender(senderId: String): Flow<List<SecureMessage>> =
        dataSource
            .getAll()
            .map { list -> list.filter { it.senderId == senderId }
                .map { decryptIfNeeded(it) } }

    override fun getMessagesByReceiver(receiverId: String): Flow<List<SecureMessage>> =
        dataSource
            .getAll()
            .map { list -> list.filter { it.receiverId == receiverId }
                .map { decryptIfNeeded(it) } }

    override fun getUnreadMessages(receiverId: String): Flow<List<SecureMessage>> =
        dataSource
            .getAll()
            .map { list -> list.filter { it.receiverId == receiverId && !it.isRead }
                .map { decryptIfNeeded(it) } }

    override fun getEncryptedMessages(): Flow<List<SecureMessage>> =
        dataSource
            .getAll()
            .map { list -> list.filter { it.encryptionVersion != SecureMessage.ENCRYPTION_PLAINTEXT }
                .map { decryptIfNeeded(it) } }

    /**
     * Counts one direction only, sender to receiver, and takes the first emission, so the result
     * is a one-time snapshot rather than a live count.
     */
    override suspend fun getConversationCount(senderId: String, receiverId: String): Int =
        dataSource.getAll().map { list ->
            list.count { it.senderId == senderId && it.receiverId == receiverId }
        }.first()

    override fun getThreadBetween(myId: String, peerId: String): Flow<List<SecureMessage>> =
        dao.getThreadBetween(myId, peerId).map { list ->
            list.map { decryptIfNeeded(SecureMessage.fromEntity(it)) }
        }

    override suspend fun markThreadRead(myId: String, peerId: String) {
        // Incoming messages are stored as pending; recording their read time moves them to the
        // read status that the DAO's markThreadRead requires.
        val now = System.currentTimeMillis()
        // Every unread message from the peer gets the same timestamp, captured once before the
        // loop.
        dao.getThreadBetween(myId, peerId).first()
            .filter { it.senderId == peerId && it.readAt == null }
            .forEach { dao.setReadAtByUuid(it.uuid, now) }
        dao.markThreadRead(myId, peerId)
    }

    override fun getGroupMessages(groupId: String): Flow<List<SecureMessage>> =
        dao.getGroupMessages(groupId).map { list ->
            list.map { decryptIfNeeded(SecureMessage.fromEntity(it)) }
        }

    /**
     * Works like markThreadRead, but any sender other than myId counts as incoming, since a group
     * has no single peer.
     */
    override suspend fun markGroupRead(myId: String, groupId: String) {
        val now = System.currentTimeMillis()
        dao.getGroupMessages(groupId).first()
            .filter { it.senderId != myId && it.readAt == null }
            .forEach { dao.setReadAtByUuid(it.uuid, now) }
        dao.markGroupRead(myId, groupId)
    }

    override fun getAllNonGroup(): Flow<List<SecureMessage>> =
        dao.getAllNonGroup().map { list -> list.map { decryptIfNeeded(SecureMessage.fromEntity(it)) } }

    override suspend fun markDelivered(uuid: String) {
        dao.setDeliveryStatusByUuid(uuid, SecureMessage.DeliveryStatus.DELIVERED)
    }

    override suspend fun markFailed(uuid: String) {
        dao.setDeliveryStatusByUuid(uuid, SecureMessage.DeliveryStatus.FAILED)
    }

    override suspend fun markReadAt(uuid: String, readAt: Long) {
        dao.setReadAtByUuid(uuid, readAt)
    }

    override suspend fun insertDeliveryEvent(
        originalUuid: String,
        senderId: String,
        receiverId: String,
        groupId: String?,
        delayMs: Long
    ) {
        // Content uses the form "originalUuid|delayMs", so a 250 ms delay for message abc becomes
        // "abc|250". It is marked plaintext and written with dao.insert, which skips
        // encryptIfPossible so the text stays readable.
        val evt = SecureMessage(
            id = java.util.UUID.randomUUID().toString(),
            content = "$originalUuid|$delayMs",
            senderId = senderId,
            receiverId = receiverId,
            timestamp = java.util.Date(),
            groupId = groupId,
            encryptionVersion = SecureMessage.ENCRYPTION_PLAINTEXT,
            deliveryStatus = SecureMessage.DeliveryStatus.DELIVERED,
            messageType = SecureMessage.MessageType.DELIVERY_EVENT
        )
        dao.insert(evt.toEntity())
    }

    private fun encryptIfPossible(msg: SecureMessage): SecureMessage {
        // With no key the content is stored as it is, and the plaintext version tells
        // decryptIfNeeded to return it unchanged.
        val key = keyHolder.get() ?: return msg.copy(encryptionVersion = SecureMessage.ENCRYPTION_PLAINTEXT)
        return try {
            val plaintext = msg.content.toByteArray(Charsets.UTF_8)
            val ciphertext = aesGcmEncrypt(plaintext, key)
            msg.copy(content = Base64.getEncoder().encodeToString(ciphertext), encryptionVersion = SecureMessage.ENCRYPTION_AES_GCM)
        } catch (e: Exception) {
            Timber.e(e, "Message encryption failed, storing plaintext")
            // On failure the unencrypted content is kept rather than losing the message, and the
            // version matches so reads still work.
            msg.copy(encryptionVersion = SecureMessage.ENCRYPTION_PLAINTEXT)
        } finally {
            // Runs on success and on failure, so the key array fetched for this one call is zeroed
            // either way.
            key.fill(0)
        }
    }

    private fun decryptIfNeeded(msg: SecureMessage): SecureMessage {
        // Plaintext rows are returned without asking for a key, so they stay readable even while
        // the key holder is empty.
        if (msg.encryptionVersion == SecureMessage.ENCRYPTION_PLAINTEXT) return msg
        // Encrypted rows read while no key is available come back with this marker rather than
        // their ciphertext.
        val key = keyHolder.get() ?: return msg.copy(content = "[locked]")
        return try {
            val ciphertext = Base64.getDecoder().decode(msg.content)
            val plaintext = aesGcmDecrypt(ciphertext, key)
            msg.copy(content = String(plaintext, Charsets.UTF_8))
        } catch (e: Exception) {
            Timber.w(e, "Message decryption failed for id=${msg.id}")
            // A wrong key fails the GCM tag check, and bad Base64 or a blob shorter than 12 bytes
            // throws while parsing; all of these end here with the row kept and its content
            // replaced.
            msg.copy(content = "[decryption failed]")
        } finally {
            key.fill(0)
        }
    }

    // Output layout: 12-byte IV followed by the GCM ciphertext and tag.
    private fun aesGcmEncrypt(plaintext: ByteArray, key: ByteArray): ByteArray {
        // Each call draws a fresh random 12-byte IV, because reusing an IV with the same key under
        // GCM exposes the plaintext.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        val ct = cipher.doFinal(plaintext)
        // For a 5-byte plaintext the cipher returns 5 bytes plus a 16-byte tag, so the stored blob
        // is 12 + 21 = 33 bytes before Base64.
        return iv + ct
    }

    private fun aesGcmDecrypt(blob: ByteArray, key: ByteArray): ByteArray {
        // The first 12 bytes are the IV that aesGcmEncrypt put in front of the ciphertext; the
        // rest is the ciphertext with its tag.
        val iv = blob.copyOfRange(0, 12)
        val ct = blob.copyOfRange(12, blob.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The 128-bit tag length must match the value used in aesGcmEncrypt, or doFinal rejects
        // the tag.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        return cipher.doFinal(ct)
    }
}
