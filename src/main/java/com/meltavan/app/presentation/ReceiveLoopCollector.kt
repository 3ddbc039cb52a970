/*
 * Dispatches each inbound (peer, bytes) pair. Read-receipt and group join request/response packets
 * go to handler objects launched on the view model's IO scope, rosters go straight to the view
 * model, and all other input is parsed as a JSON payload. For JSON, the sender's announced keys
 * and onion address are first reconciled with stored data in the view model's peer maps, then the
 * "type" field routes to friend handling or message storage. Exceptions raised inside emit are
 * logged and the packet is dropped.
 */
package com.meltavan.app.presentation

import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.WirePacket
import com.meltavan.network.domain.model.NetworkPeer
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/** Central inbound dispatcher. */
internal class ReceiveLoopCollector(private val viewModel: P2PViewModel) : FlowCollector<Pair<NetworkPeer, ByteArray>> {
    override suspend fun emit(value: Pair<NetworkPeer, ByteArray>) {
        // The peer half is ignored; sender identity comes only from the payload's senderId.
        val (_, data) = value
        try {
            val wire = WirePacket.unwrap(data)
            when (wire?.type) {
                WirePacket.TYPE_READ_RECEIPT -> {
                    val receipt = WirePacket.unwrapReadReceipt(data) ?: return
                    // Handlers run in their own coroutines, so emit returns at once and their
                    // failures are not caught by this try.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        P2PViewModelReceiveReadReceipt(viewModel, receipt)()
                    }
                    return
                }
                // Plain messages continue to the JSON payload handling below.
                WirePacket.TYPE_MSG -> { }
                WirePacket.TYPE_GROUP_JOIN_REQUEST -> {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        P2PViewModelReceiveJoinRequest(viewModel, wire)()
                    }
                    return
                }
                WirePacket.TYPE_GROUP_JOIN_RESPONSE -> {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        P2PViewModelReceiveJoinResponse(viewModel, wire)()
                    }
                    return
                }
                WirePacket.TYPE_ROSTER -> {
                    // Apply an inbound group roster.
                    viewModel.handleInboundRoster(wire.data)
                    return
                }
            }

            // A null unwrap result, TYPE_MSG or any unlisted type reaches here; the JSON comes
            // from wire.data, or from the raw bytes when unwrap returned null.
            val payloadBytes = wire?.data ?: data
            val json = JSONObject(payloadBytes.toString(Charsets.UTF_8))
            // A payload without "type" counts as "message-v1" and falls to the else branch below.
            val messageType = json.optString("type", "message-v1")
            // getString throws when senderId is absent, so such a packet ends in the catch and is
            // dropped.
            val senderId = json.getString("senderId")
            val senderKyberPk = json.optString("senderKyberPk")
            val senderDilithiumPk = json.optString("senderDilithiumPk")
            
            // The friend is looked up only when a key is announced; otherwise no stored keys are
            // consulted and no update happens.
            val existingFriend = if (senderKyberPk.isNotBlank() || senderDilithiumPk.isNotBlank()) {
                viewModel.friendUseCase.getFriendById(senderId).first()
            } else null
            val storedKyberPk: String? = existingFriend?.kyberPublicKey
            val storedDilithiumPk: String? = existingFriend?.dilithiumPublicKey

            // Keys already stored for a known friend stay pinned; announced keys only fill in missing ones.
            val acceptKyber = senderKyberPk.isNotBlank() && storedKyberPk.isNullOrBlank()
            val acceptDilithium = senderDilithiumPk.isNotBlank() && storedDilithiumPk.isNullOrBlank()

            if (senderKyberPk.isNotBlank()) {
                if (!acceptKyber && senderKyberPk != storedKyberPk) {
                    Timber.w("Announced Kyber key differs from stored key for $senderId; keeping stored key")
                }
                // Example: stored "A", announced "B" gives acceptKyber false, a warning, and "A"
                // decoded into the cache; with no stored key, "B" is used.
                val kyberPk = if (acceptKyber) senderKyberPk else storedKyberPk.orEmpty()
                // A decode failure only logs, leaving any earlier cache entry for this sender in
                // place.
                runCatching {
                    viewModel.peerKyberKeys[senderId] = java.util.Base64.getDecoder().decode(kyberPk)
                }.onFailure { e -> Timber.w(e, "Kyber key decode failed for $senderId") }
            }

            if (senderDilithiumPk.isNotBlank()) {
                if (!acceptDilithium && senderDilithiumPk != storedDilithiumPk) {
                    Timber.w("Announced Dilithium key differs from stored key for $senderId; keeping stored key")
                }
                val dilithiumPk = if (acceptDilithium) senderDilithiumPk else storedDilithiumPk.orEmpty()
                runCatching {
                    viewModel.peerDilithiumKeys[senderId] = Base64.getDecoder().decode(dilithiumPk)
                }.onFailure { e -> Timber.w(e, "Dilithium key decode failed for $senderId") }
            }

            existingFriend?.let { existing ->
                // Only keys that are missing from the stored friend trigger an update.
                if (acceptKyber || acceptDilithium) {
                    // Only known friends are persisted; keys from unknown senders live only in the
                    // in-memory maps.
                    viewModel.friendUseCase.updateFriend(existing.copy(
                        kyberPublicKey = if (acceptKyber) senderKyberPk else existing.kyberPublicKey,
                        dilithiumPublicKey = if (acceptDilithium) senderDilithiumPk else existing.dilithiumPublicKey,
                    ))
                }
            }

            val peerOnion = json.optString("senderOnionAddress")
            val senderName = json.optString("senderName")
            // As with the keys, an address already known for this id or name stays; an announced
            // one only fills in a missing one, so an unsigned packet can't reroute a friend.
            if (peerOnion.endsWith(".onion")) {
                // The same map is keyed by both id and display name, and putIfAbsent keeps
                // whichever address arrived first for each.
                viewModel.peerOnionAddresses.putIfAbsent(senderId, peerOnion)
                if (senderName.isNotBlank()) viewModel.peerOnionAddresses.putIfAbsent(senderName, peerOnion)
            }

            when (messageType) {
                "friend_request" -> viewModel.handleFriendRequest(json)
                "friend_accept" -> viewModel.handleFriendAccept(json)
                "message-v2" -> {
                    // The signature is checked over the decrypted plaintext, and the message is
                    // stored whether or not it verifies, with the result kept in isAuthenticated.
                    val plaintext = viewModel.decryptV2(json)
                    val signatureValid = viewModel.verifyInboundSignature(json, plaintext)
                    viewModel.storeInboundMessage(json, plaintext, encrypted = true, isAuthenticated = signatureValid)
                }
                else -> {
                    // A missing "content" field throws, and the message is not stored.
                    val content = json.getString("content")
                    val signatureValid = viewModel.verifyInboundSignature(json, content)
                    viewModel.storeInboundMessage(json, content, encrypted = false, isAuthenticated = signatureValid)
                }
            }
        } catch (e: Exception) { Timber.w(e, "Failed to process inbound P2P message") }
    }
}
