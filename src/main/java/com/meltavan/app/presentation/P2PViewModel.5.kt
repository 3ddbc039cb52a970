package com.meltavan.app.presentation

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.FriendshipState
import com.meltavan.core.data.model.GroupRole
import com.meltavan.core.data.model.RosterPacket
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.repository.EmailContactRepository
import com.meltavan.core.data.repository.GroupRepository
import com.meltavan.core.data.repository.MessageRepository
import com.meltavan.core.di.CoreSharedPreferences
import com.meltavan.core.domain.usecase.FriendUseCase
import com.meltavan.network.domain.model.NetworkPeer
import com.meltavan.network.domain.service.MessageTransportService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

@HiltViewModel
class P2PViewModel @Inject constructor(
    private val transportService: MessageTransportService,
    private val identityRepository: UserIdentityRepository,
    internal val messageRepository: MessageRepository,
    internal val friendUseCase: FriendUseCase,
    internal val emailContactRepository: EmailContactRepository,
    @CoreSharedPreferences internal val prefs: SharedPreferences,
    // Used to apply inbound ROSTER packets from group admins.
    internal val groupRepository: GroupRepository
) : ViewModel() {

    private var receiveJob: Job? = null

    internal val peerKyberKeys = ConcurrentHashMap<String, ByteArray>()
    internal val peerDilithiumKeys = ConcurrentHashMap<String, ByteArray>()

    fun acceptFriendRequest(
        friend: Friend,
        peer: NetworkPeer?
    ) {
        viewModelScope.launch {
            // When no identity is stored this returns before the local state changes, so the
            // request stays unaccepted and nothing is sent.
            val identity = identityRepository.getIdentity().first() ?: return@launch
            // Flip local state to ACCEPTED and persist.
            friendUseCase.updateFriend(friend.copy(friendshipState = FriendshipState.ACCEPTED))

            // Best-effort: notify the original sender so their UI flips to ACCEPTED.
            // If this fails (offline etc.) the sender will see ACCEPTED on their next
            // successful connection exchange — we don't block the local accept.
            if (peer != null) {
                // The accept carries our own keys and onion address so the sender can record us
                // without a separate exchange; the timestamp is epoch milliseconds.
                val json = JSONObject().apply {
                    put("type", "friend_accept")
                    put("senderId", identity.userId)
                    put("senderName", identity.displayName)
                    put("senderPublicKey", identity.publicKey)
                    put("senderKyberPk", identity.kyberPublicKey)
                    put("senderOnionAddress", identity.onionAddress)
                    put("timestamp", System.currentTimeMillis())
                }
                transportService
                    .sendMessage(peer, json.toString().toByteArray(Charsets.UTF_8))
                    .onFailure { Timber.w("Could not send friend_accept; they'll see ACCEPTED next connection") }
            }
        }
    }

    // ── Init ──────────────────────────────────────────────────────────────────


    private suspend fun seedKeysFromFriends() {
        friendUseCase.getAllFriends().first().forEach { friend ->
            if (friend.kyberPublicKey.isNotBlank()) {
                // Decoding runs per friend, so one malformed key is logged and skipped without
                // stopping the rest. A failed or blank key leaves any existing map entry as it
                // was.
                runCatching {
                    peerKyberKeys[friend.id] = Base64.getDecoder().decode(friend.kyberPublicKey)
                }.onFailure { Timber.w(it, "Kyber key decode failed for ${friend.id}") }
            }
            if (friend.dilithiumPublicKey.isNotBlank()) {
                runCatching {
                    peerDilithiumKeys[friend.id] = Base64.getDecoder().decode(friend.dilithiumPublicKey)
                }.onFailure { Timber.w(it, "Dilithium key decode failed for ${friend.id}") }
            }
        }
        // These are whole-map sizes, so they include entries that were present before this pass.
        Timber.d("Seeded keys from DB: ${peerKyberKeys.size} Kyber, ${peerDilithiumKeys.size} Dilithium")
    }

    // ── Receive loop ──────────────────────────────────────────────────────────

    private suspend fun receiveLoop() {
        // Messages are handled one at a time; a slow roster apply delays every later message.
        transportService.incomingMessages.collect { netMsg ->
            val stored = handleIncomingEnvelope(netMsg.payload, netMsg.timestamp)
            // System messages (friend_request, friend_msg, etc.) return null and are ignored.
            val message = if (stored != null) {
                // Only one-to-one messages refresh the friend's last-seen state; group messages
                // never do.
                if (!stored.isGroup) {
                    val friend = friendUseCase.getFriendByAddress(stored.remoteAddress)
                    if (friend != null) friendUseCase.touchFriend(friend.id)
                }
                stored
            } else {
                // A roster is only tried when the envelope handler returned null. Payloads that
                // are not JSON are dropped silently.
                try {
                    val json = JSONObject(netMsg.payload.toString(Charsets.UTF_8))
                    if (json.optString("type") == "group_roster") {
                        handleInboundRoster(netMsg.payload)
                    }
                } catch (_: Exception) {}
                null
            }
            message
                ?.let { _incomingMessages.emit(it) }
        }
    }

    /**
     * Applies an inbound ROSTER packet from a group admin. Members that fail to
     * parse are skipped; an unknown role falls back to MEMBER.
     */
    internal suspend fun handleInboundRoster(rosterBytes: ByteArray) {
        try {
            val json = JSONObject(String(rosterBytes, Charsets.UTF_8))
            // Each ifBlank returns from handleInboundRoster itself, so a missing groupId, signer
            // or signature drops the whole packet without a log line.
            val adhocGroupId = json.optString("groupId").ifBlank { return }
            // optLong yields 0 for a missing or non-numeric version, so such packets are rejected
            // here.
            val version = json.optLong("version").takeIf { it > 0L } ?: return
            // A missing updatedAt becomes 0 and is not rejected.
            val updatedAt = json.optLong("updatedAt")
            val signerUserId = json.optString("signerUserId").ifBlank { return }
            val signatureB64 = json.optString("signature").ifBlank { return }
            val membersArr = json.optJSONArray("members") ?: return
            // A member missing any required field is dropped and the rest are still applied. An
            // empty array still yields a packet with no members.
            val members = (0 until membersArr.length()).mapNotNull { i ->
                runCatching {
                    val o = membersArr.getJSONObject(i)
                    RosterPacket.Member(
                        userId = o.getString("userId"),
                        displayName = o.getString("displayName"),
                        onionAddress = o.getString("onionAddress"),
                        publicKeyBase64 = o.getString("publicKey"),
                        role = runCatching { GroupRole.valueOf(o.getString("role")) }
                            .getOrDefault(GroupRole.MEMBER)
                    )
                }.getOrNull()
            }
            val packet = RosterPacket(adhocGroupId, version, updatedAt, members, signerUserId, signatureB64)
            // A failed apply is only logged and never reaches the caller.
            groupRepository.applyRosterPacket(packet).onFailure { e ->
                Timber.w(e, "applyRosterPacket failed for group $adhocGroupId")
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to parse inbound ROSTER packet")
        }
    }

}
