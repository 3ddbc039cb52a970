package com.meltavan.app.presentation

import androidx.lifecycle.ViewModel
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.model.WirePacket
import com.meltavan.core.data.preferences.UserIdentityRepository
import java.util.Base64
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import timber.log.Timber
import kotlin.text.Charsets

class P2PViewModel(
    private val pqCrypto: PostQuantumCrypto,
    private val identityRepository: UserIdentityRepository
) : ViewModel() {

    internal val peerDilithiumKeys = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /**
     * Sign the canonical payload of an outgoing message.
     * Returns the Base64-encoded Dilithium signature paired with our Dilithium
     * public key, or null when the private key or identity is unavailable or
     * signing fails. The private key copy is zeroed afterwards.
     */
    private suspend fun signPayload(payload: ByteArray): Pair<String, String>? {
        val dilPrivKey = identityRepository.getDilithiumPrivateKey().getOrNull()
            ?: run {
                Timber.w("No Dilithium private key available for signing")
                return null
            }
        return try {
            val identity = identityRepository.getIdentity().first() ?: return null
            val sig = pqCrypto.signData(payload, dilPrivKey).getOrElse { e ->
                Timber.w(e, "Dilithium signing failed")
                return null
            }
            Base64.getEncoder().encodeToString(sig) to identity.dilithiumPublicKey
        } finally {
            dilPrivKey.fill(0x00)
        }
    }

    /**
     * Verify the Dilithium signature on an inbound message.
     *
     * Returns true when verified, false on key mismatch (possible spoofing) or
     * failed verification, or null when the message carries no signature.
     */
    internal suspend fun verifyInboundSignature(
        packet: JSONObject,
        plaintextContent: String
    ): Boolean? {
        val sigB64 = packet.optString("dilithiumSignature").takeIf { it.isNotBlank() }
            ?: return null
        val senderDilPkB64 = packet.optString("senderDilithiumPk").takeIf { it.isNotBlank() }
            ?: return null
        val senderId = packet.getString("senderId")

        // Check for key mismatch (possible spoofing attempt)
        val knownDilPk = peerDilithiumKeys[senderId]
        if (knownDilPk != null) {
            val knownB64 = Base64.getEncoder().encodeToString(knownDilPk)
            if (knownB64 != senderDilPkB64) {
                Timber.w("Dilithium key mismatch for $senderId — possible spoofing")
                return false
            }
        }

        return runCatching {
            val sig = Base64.getDecoder().decode(sigB64)
            val dilPk = Base64.getDecoder().decode(senderDilPkB64)
            val signed = buildCanonicalPayload(
                id = packet.optString("id"),
                senderId = senderId,
                receiverId = packet.optString("receiverId"),
                content = plaintextContent,
                timestamp = packet.optLong("timestamp")
            )
            pqCrypto.verifySignature(signed, sig, dilPk).getOrDefault(false)
        }.getOrElse { e ->
            Timber.w(e, "Signature verification error for $senderId")
            false
        }
    }

    /**
     * Canonical byte representation of the fields covered by the Dilithium signature.
     * The sender signs this; the receiver reconstructs it to verify.
     */
    private fun buildCanonicalPayload(
        id: String,
        senderId: String,
        receiverId: String,
        content: String,
        timestamp: Long
    ): ByteArray = "$id|$senderId|$receiverId|${content.trim()}|$timestamp"
        .toByteArray(Charsets.UTF_8)

    private suspend fun buildV1Message(
        msgId: String,
        sender: String,
        targetId: String,
        content: String,
        senderKyberPkB64: String,
        now: Long
    ): Pair<ByteArray, Int> {
        val payload = buildCanonicalPayload(msgId, sender, targetId, content.trim(), now)
        val (dilSigB64, senderDilPkB64) = signPayload(payload) ?: Pair("", "")
        val root = JSONObject().apply {
            put("type", "message-v1")
            put("id", msgId)
            put("senderId", sender)
            put("receiverId", targetId)
            put("senderKyberPk", senderKyberPkB64)
            put("content", content.trim())
            put("timestamp", now)
            put("senderDilithiumPk", senderDilPkB64)
            put("dilithiumSignature", dilSigB64)
        }
        val wrapped = WirePacket.wrap(
            "MSG",
            root.toString().toByteArray(Charsets.UTF_8)
        )
        return wrapped to 0
    }

    private suspend fun buildV2Message(
        msgId: String,
        sender: String,
        targetId: String,
        content: String,
        senderKyberPkB64: String,
        peerKyberPk: ByteArray,
        now: Long
    ): Pair<ByteArray, Int> {
        val plaintextBytes = content.trim().toByteArray(Charsets.UTF_8)
        val encryptedPayload = pqCrypto.encryptKyber(plaintextBytes, peerKyberPk).getOrElse { e ->
            Timber.w(e, "KEM encrypt failed, falling back to v1")
            return buildV1Message(msgId, sender, targetId, content, senderKyberPkB64, now)
        }
        // Split encrypted payload into encapsulation prefix + body
        val encapSize = 1568
        val encapsulation = encryptedPayload.copyOfRange(0, encapSize)
        val body = encryptedPayload.copyOfRange(encapSize, encryptedPayload.size)

        // Dilithium signature covers the canonical plaintext payload so the
        // receiver can verify after decryption.
        val payload = buildCanonicalPayload(msgId, sender, targetId, content.trim(), now)
        val (dilSigB64, senderDilPkB64) = signPayload(payload) ?: Pair("", "")

        val root = JSONObject().apply {
            put("type", "message-v2")
            put("id", msgId)
            put("senderId", sender)
            put("receiverId", targetId)
            put("senderKyberPk", senderKyberPkB64)
            put("kemEncapsulation", Base64.getEncoder().encodeToString(encapsulation))
            put("ciphertext", Base64.getEncoder().encodeToString(body))
            put("timestamp", now)
            put("senderDilithiumPk", senderDilPkB64)
            put("dilithiumSignature", dilSigB64)
        }

        val wrapped = WirePacket.wrap(
            "MSG",
            root.toString().toByteArray(Charsets.UTF_8)
        )
        return wrapped to 1
    }
}
