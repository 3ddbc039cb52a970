package com.meltavan.core.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.OutboxItem
import com.meltavan.core.data.model.OutboxItemType
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.data.model.WirePacket
import com.meltavan.core.data.preferences.UserSettingsRepository
import com.meltavan.core.data.repository.GroupRepository
import com.meltavan.core.data.repository.OutboxRepository
import com.meltavan.core.domain.usecase.FriendUseCase
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Per-route ViewModel for a chat thread.
 *
 * [SavedStateHandle] carries the route args ([peerId] for 1:1, [groupId] for groups).
 */
class ChatThreadViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val messageUseCase: SecureMessageUseCase,
    private val friendUseCase: FriendUseCase,
    private val groupRepository: GroupRepository,
    private val outboxRepository: OutboxRepository,
    private val settingsRepo: UserSettingsRepository,
) : ViewModel() {

    /** Non-null when this is a 1:1 chat thread. */
    val peerId: String? = savedStateHandle["peerId"]

    /** Non-null when this is a group chat thread. */
    val groupId: String? = savedStateHandle["groupId"]

    // ── Shared state ────────────────────────────────────────────────────────

    /** All friends — used for peer display names. */
    val friends: StateFlow<List<Friend>> = friendUseCase.getAllFriends()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Group members — empty for 1:1 threads. */
    val groupMembers: StateFlow<List<GroupMember>> =
        if (groupId != null) {
            groupRepository.observeMembers(groupId)
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
        } else {
            // A 1:1 thread has no members. This flow stays empty and is never updated.
            MutableStateFlow(emptyList())
        }

    /** True when the route has a [groupId] set (group chat). */
    val isGroupThread: Boolean = groupId != null

    // ── Message streams ─────────────────────────────────────────────────────

    /** Flow of messages in the 1:1 conversation. Requires [peerId] to be set. */
    fun threadFor(myId: String): Flow<List<SecureMessage>> =
        messageUseCase.getThreadBetween(myId, peerId ?: error("threadFor() requires peerId to be set"))

    /** Flow of messages in the group chat. Requires [groupId] to be set. */
    fun groupThread(): Flow<List<SecureMessage>> =
        messageUseCase.getGroupMessages(
            groupId ?: error("groupThread() requires groupId to be set")
        )

    // ── Helpers ──────────────────────────────────────────────────────────────

    /** Friend display name, or the raw peer ID if not found. */
    fun peerName(peerId: String, friendsList: List<Friend> = friends.value): String =
        friendsList.firstOrNull { it.id == peerId }?.name ?: peerId

    /** The [Friend] entity for a peer ID, or null. */
    fun friendFor(peerId: String, friendsList: List<Friend> = friends.value): Friend? =
        friendsList.firstOrNull { it.id == peerId }

    /** Group member display name for a sender ID, or the first 8 characters of the ID. */
    fun displayNameFor(senderId: String, memberList: List<GroupMember> = groupMembers.value): String =
        memberList.firstOrNull { it.userId == senderId }?.displayName ?: senderId.take(8)

    /**
     * Mark the thread as read. For a 1:1 chat, read receipts for incoming messages
     * are enqueued first if the user has read receipts enabled.
     */
    fun markRead(myId: String) {
        // peerId is checked first, so a route carrying both arguments is treated as a 1:1 thread
        // here.
        if (peerId != null) {
            viewModelScope.launch {
                // Receipts must be enqueued before the thread is marked read. The filter below
                // picks only messages with a null readAt, so reversing the order would leave
                // nothing to send.
                maybeSendReadReceipts(myId, peerId)
                messageUseCase.markThreadRead(myId, peerId)
            }
        } else if (groupId != null) {
            viewModelScope.launch {
                messageUseCase.markGroupRead(myId, groupId)
            }
        }
    }

    /**
     * Enqueue read receipts for unread incoming messages if the user
     * has read receipts enabled.
     */
    private suspend fun maybeSendReadReceipts(myId: String, peerId: String) {
        // Every failure is logged and swallowed here, so markThreadRead in markRead still runs
        // even if receipts could not be queued.
        try {
            val settings = settingsRepo.getSettings().first()
            if (!settings.sendReadReceipts) return

            // friends is shared with WhileSubscribed and starts as an empty list, so it can be
            // empty before the UI collects it. In that case a one-shot read fills the gap. If the
            // peer is not a friend, no receipts are sent, because no onion address is known.
            val friend = friends.value.ifEmpty {
                friendUseCase.getAllFriends().first()
            }.firstOrNull { it.id == peerId } ?: return

            val messages = messageUseCase.getThreadBetween(myId, peerId).first()
            // The whole batch shares one timestamp, used both as the read time in the payload and
            // as createdAt.
            val now = System.currentTimeMillis()

            // Only incoming messages that are still unread get a receipt. The user's own messages
            // are skipped.
            messages
                .filter { it.senderId != myId && it.readAt == null }
                .forEach { m ->
                    try {
                        val item = OutboxItem(
                            id = UUID.randomUUID().toString(),
                            recipientId = peerId,
                            recipientOnion = friend.onionAddress,
                            type = OutboxItemType.READ_RECEIPT,
                            payload = WirePacket.wrapReadReceipt(m.id, now),
                            null,
                            null,
                            createdAt = now,
                        )
                        outboxRepository.enqueue(item)
                    } catch (e: Exception) {
                        Timber.w(e, "ChatThreadViewModel: failed to enqueue read receipt for ${m.id}")
                    }
                }
        } catch (e: Exception) {
            Timber.w(e, "ChatThreadViewModel: maybeSendReadReceipts failed")
        }
    }
}
