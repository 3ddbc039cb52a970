package com.meltavan.app.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.OutboxItem
import com.meltavan.core.data.model.OutboxItemType
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.repository.OutboxRepository
import com.meltavan.core.domain.usecase.FriendUseCase
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class P2PViewModel(
    private val friendUseCase: FriendUseCase,
    private val messageUseCase: SecureMessageUseCase,
    private val outboxRepository: OutboxRepository,
    private val identityRepository: UserIdentityRepository
) : ViewModel() {

    private val _error = MutableStateFlow<String?>(null)

    // ── Peer Kyber public key cache, keyed by user id ────────────────────────
    private val peerKyberKeys = ConcurrentHashMap<String, ByteArray>()

// ─── Group messaging ──────────────────────────────────────────────────────

    fun sendGroupMessage(groupId: String, content: String, senderId: String) {
        // Blank content returns before any coroutine starts.
        if (content.isBlank()) return
        viewModelScope.launch {
            // Without an identity, nothing is stored or queued and only the error is set.
            val identity = identityRepository.getIdentity().first() ?: run {
                _error.value = "No identity — complete onboarding first"
                return@launch
            }
            // One message id and timestamp are shared by the local copy and every member's outbox
            // item, which ties the per-member deliveries to a single message.
            val messageId    = UUID.randomUUID().toString()
            val timestamp    = System.currentTimeMillis()

            // The local copy is stored before members are looked up, so it stays even when nothing
            // is queued below.
            messageUseCase.sendMessage(
                SecureMessage(
                    id            = messageId,
                    content       = content.trim(),
                    senderId      = senderId,
                    chatId        = groupId,
                    timestamp     = Date(timestamp),
                    status        = 0,
                    isOutgoing    = true,
                    isRead        = false,
                    isGroupMessage = true,
                    groupId       = groupId
                )
            )

            // Member lookup gives up after five seconds and yields no members.
            val members = withTimeoutOrNull(5_000) { fetchMembers(groupId) } ?: emptyList()
            // On a lookup timeout or an empty group, the message exists only locally and no outbox
            // item is created.
            if (members.isEmpty()) {
                Timber.w("sendGroupMessage: no members found for group $groupId")
                return@launch
            }

            // The sender is skipped so no copy is queued back to themselves.
            members.filter { it.userId != senderId }.forEach { member ->
                // Precedence: (1) in-memory cache, (2) stored friend record, (3) fall back to v1.
                val pkBytes: ByteArray? = peerKyberKeys[member.userId]
                    ?: friendUseCase.getFriendById(member.userId).first()
                        ?.kyberPublicKey
                        ?.takeIf { it.isNotBlank() }
                        ?.let { runCatching { Base64.getDecoder().decode(it) }.getOrNull() }

                // A blank or undecodable stored key yields null here, so that member gets the v1
                // format. The second value of the pair is discarded.
                val (payload, _) = if (pkBytes != null) {
                    buildGroupV2Message(
                        messageId,
                        senderId,
                        groupId,
                        content,
                        identity.kyberPublicKey,
                        pkBytes,
                        timestamp
                    )
                } else {
                    buildGroupV1Message(
                        messageId,
                        senderId,
                        groupId,
                        content,
                        identity.kyberPublicKey,
                        timestamp
                    )
                }

                // Each member gets its own outbox item id while sharing messageId and groupId.
                val item = OutboxItem(
                    id                   = UUID.randomUUID().toString(),
                    peerId               = member.userId,
                    peerOnionAddress     = member.onionAddress,
                    type                 = OutboxItemType.MESSAGE,
                    encryptedPayload     = payload,
                    messageId            = messageId,
                    groupId              = groupId,
                    addedAt              = timestamp
                )

                outboxRepository.enqueue(item)
            }
        }
    }

}
