package com.meltavan.app.presentation

import androidx.lifecycle.ViewModel
import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.FriendshipState
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.domain.usecase.FriendUseCase
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import timber.log.Timber

class P2PViewModel(
    private val messageUseCase: SecureMessageUseCase,
    private val friendUseCase: FriendUseCase,
) : ViewModel() {

    // Per-peer Kyber KEM public key bytes.
    private val peerKyberKeys = ConcurrentHashMap<String, ByteArray>()

    // Per-peer Dilithium signature public key bytes.
    private val peerDilithiumKeys = ConcurrentHashMap<String, ByteArray>()

    private suspend fun handleFriendRequest(wire: JSONObject) {
        val senderId = wire.getString("senderId")
        val senderName = wire.optString("senderName", senderId)
        val senderKey = wire.optString("senderPublicKey", "")
        val senderOnion = wire.optString("senderOnionAddress", "")
        val senderKyberPk = wire.optString("senderKyberPk", "")
        val senderDilPk = wire.optString("senderDilithiumPk", "")
        Timber.d("Received friend_request from $senderName")
        val existing = friendUseCase.getFriendById(senderId).first()
        if (existing?.friendshipState == FriendshipState.ACCEPTED) return
        if (senderKyberPk.isNotBlank()) {
            runCatching { peerKyberKeys[senderId] = Base64.getDecoder().decode(senderKyberPk) }
                .onFailure { Timber.w(it, "Kyber key decode failed for $senderId (friend_request)") }
        }
        if (senderDilPk.isNotBlank()) {
            runCatching { peerDilithiumKeys[senderId] = Base64.getDecoder().decode(senderDilPk) }
                .onFailure { Timber.w(it, "Dilithium key decode failed for $senderId (friend_request)") }
        }
        when (existing?.friendshipState) {
            FriendshipState.ACCEPTED -> return
            FriendshipState.PENDING_OUTGOING -> {
                friendUseCase.updateFriend(existing.copy(
                    name = senderName,
                    publicKey = senderKey,
                    friendshipState = FriendshipState.ACCEPTED,
                    onionAddress = senderOnion.ifBlank { existing.onionAddress },
                    kyberPublicKey = senderKyberPk.ifBlank { existing.kyberPublicKey },
                    dilithiumPublicKey = senderDilPk.ifBlank { existing.dilithiumPublicKey },
                ))
            }
            else -> {
                val record = Friend(
                    id = senderId,
                    name = senderName,
                    publicKey = senderKey,
                    createdAt = Date(),
                    friendshipState = FriendshipState.PENDING_INCOMING,
                    onionAddress = senderOnion,
                    kyberPublicKey = senderKyberPk.ifBlank { existing?.kyberPublicKey ?: "" },
                    dilithiumPublicKey = senderDilPk.ifBlank { existing?.dilithiumPublicKey ?: "" },
                )
                if (existing == null) friendUseCase.addFriend(record) else friendUseCase.updateFriend(record)
            }
        }
    }

    private suspend fun handleFriendAccept(wire: JSONObject) {
        val senderId = wire.getString("senderId")
        val senderName = wire.optString("senderName", senderId)
        val senderKey = wire.optString("senderPublicKey", "")
        val senderOnion = wire.optString("senderOnionAddress", "")
        val senderKyberPk = wire.optString("senderKyberPk", "")
        val senderDilPk = wire.optString("senderDilithiumPk", "")
        Timber.d("Received friend_accept from $senderName")
        val existing = friendUseCase.getFriendById(senderId).first()
        if (existing?.friendshipState == FriendshipState.ACCEPTED) return
        if (senderKyberPk.isNotBlank()) {
            runCatching { peerKyberKeys[senderId] = Base64.getDecoder().decode(senderKyberPk) }
                .onFailure { Timber.w(it, "Kyber key decode failed for $senderId (friend_accept)") }
        }
        if (senderDilPk.isNotBlank()) {
            runCatching { peerDilithiumKeys[senderId] = Base64.getDecoder().decode(senderDilPk) }
                .onFailure { Timber.w(it, "Dilithium key decode failed for $senderId (friend_accept)") }
        }
        val updated = (existing ?: Friend(id = senderId, name = senderName, publicKey = senderKey, createdAt = Date())).copy(
            name = senderName,
            publicKey = senderKey,
            friendshipState = FriendshipState.ACCEPTED,
            onionAddress = senderOnion.ifBlank { existing?.onionAddress ?: "" },
            kyberPublicKey = senderKyberPk.ifBlank { existing?.kyberPublicKey ?: "" },
            dilithiumPublicKey = senderDilPk.ifBlank { existing?.dilithiumPublicKey ?: "" },
        )
        if (existing == null) friendUseCase.addFriend(updated) else friendUseCase.updateFriend(updated)
    }

    private suspend fun storeInboundMessage(
        wire: JSONObject,
        content: String,
        encrypted: Boolean,
        isAuthenticated: Boolean? = null,
    ) {
        messageUseCase.sendMessage(
            SecureMessage(
                id = wire.optString("id").ifEmpty { UUID.randomUUID().toString() },
                content = content,
                senderId = wire.getString("senderId"),
                receiverId = wire.getString("receiverId"),
                timestamp = Date(wire.optLong("timestamp", System.currentTimeMillis())),
                isEncrypted = if (encrypted) 1 else 0,
                isAuthenticated = isAuthenticated,
                groupId = wire.optString("groupId").ifBlank { null },
            ),
        )
    }

    /**
     * Canonical payload bytes: UTF-8 of "id|senderId|receiverId|content|timestamp".
     */
    private fun buildCanonicalPayload(
        id: String,
        senderId: String,
        receiverId: String,
        content: String,
        timestamp: Long,
    ): ByteArray =
        "$id|$senderId|$receiverId|$content|$timestamp".toByteArray(Charsets.UTF_8)
}
