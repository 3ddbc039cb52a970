package com.meltavan.app.presentation

import androidx.lifecycle.ViewModel
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.model.WirePacket
import java.util.Base64
import org.json.JSONObject
import timber.log.Timber

// This file shows part 8 of 11 of the P2PViewModel class. This part builds the wire messages for group chats, in two versions: v1 signs the payload, and v2 also encapsulates and encrypts the body with Kyber before signing. Members used here but declared in other parts:
//   private fun buildCanonicalPayload(id: String, senderId: String, receiverId: String, content: String, timestamp: Long): ByteArray
//   private suspend fun signPayload(canonicalPayload: ByteArray): Pair<String, String>?
class P2PViewModel : ViewModel() {

    // PostQuantumCrypto for KEM encapsulation on outgoing v2 messages
    private val pqCrypto: PostQuantumCrypto

    /**
     * Build signed v1 group message bytes (no encryption).
     * Dilithium signs the canonical payload of the message.
     */
    private suspend fun buildGroupV1Message(
        id: String,
        senderId: String,
        groupId: String,
        content: String,
        senderKyberPkB64: String,
        timestamp: Long
    ): Pair<ByteArray, Int> {
        val canonicalPayload = buildCanonicalPayload(
            id = id,
            senderId = senderId,
            receiverId = groupId,
            content = content.trim(),
            timestamp = timestamp
        )
        val (sigB64, dilPkB64) = signPayload(canonicalPayload) ?: ("" to "")

        val json = JSONObject().apply {
            put("type", "message-v1")
            put("id", id)
            put("senderId", senderId)
            put("receiverId", groupId)
            put("groupId", groupId)
            put("senderKyberPk", senderKyberPkB64)
            put("content", content.trim())
            put("timestamp", timestamp)
            put("senderDilithiumPk", dilPkB64)
            put("dilithiumSignature", sigB64)
        }

        val bytes = WirePacket.wrap("MSG", json.toString().toByteArray(Charsets.UTF_8))
        return Pair(bytes, 0)
    }

    // --- Post-Quantum v2 Wire Format ---

    /**
     * Build KEM-encrypted v2 group message bytes.
     * Falls back to a v1 message if the KEM encryption fails.
     * Dilithium signs the canonical payload of the message.
     */
    private suspend fun buildGroupV2Message(
        id: String,
        senderId: String,
        groupId: String,
        content: String,
        senderKyberPkB64: String,
        groupKey: ByteArray,
        timestamp: Long
    ): Pair<ByteArray, Int> {
        // KEM-encrypt content using group key
        val plaintext = content.trim().toByteArray(Charsets.UTF_8)
        val encResult = pqCrypto.encryptKyber(plaintext, groupKey)
        if (encResult.isFailure) {
            Timber.w(encResult.exceptionOrNull(), "KEM encrypt failed for group msg, falling back to v1")
            return buildGroupV1Message(id, senderId, groupId, content, senderKyberPkB64, timestamp)
        }
        val v2Payload = encResult.getOrThrow() // [KEM encapsulation (1568 bytes) | encrypted body]
        val kemEncapsulation = v2Payload.copyOfRange(0, 1568)
        val ciphertext = v2Payload.copyOfRange(1568, v2Payload.size)

        val canonicalPayload = buildCanonicalPayload(
            id = id,
            senderId = senderId,
            receiverId = groupId,
            content = content.trim(),
            timestamp = timestamp
        )
        val (sigB64, dilPkB64) = signPayload(canonicalPayload) ?: ("" to "")

        val json = JSONObject().apply {
            put("type", "message-v2")
            put("id", id)
            put("senderId", senderId)
            put("receiverId", groupId)
            put("groupId", groupId)
            put("senderKyberPk", senderKyberPkB64)
            put("kemEncapsulation", Base64.getEncoder().encodeToString(kemEncapsulation))
            put("ciphertext", Base64.getEncoder().encodeToString(ciphertext))
            put("timestamp", timestamp)
            put("senderDilithiumPk", dilPkB64)
            put("dilithiumSignature", sigB64)
        }

        val bytes = WirePacket.wrap("MSG", json.toString().toByteArray(Charsets.UTF_8))
        return Pair(bytes, 1)
    }

}
