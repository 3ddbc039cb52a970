/*
 * ViewModel that builds the conversation list from direct messages, friends and groups, each
 * exposed as a StateFlow shared from its use case or repository. Group entries come from a
 * per-group message flow, and those flows are rebuilt whenever the group list changes. A caller
 * reads the current values of allMessages, friends and groupConversations and passes them to
 * conversationItems, which merges and sorts them. conversationSummaries reuses that merge without
 * groups, and deleteConversation starts a background deletion.
 */
package com.meltavan.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.Group
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.data.repository.GroupRepository
import com.meltavan.core.domain.usecase.FriendUseCase
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Surfaces the conversation list.
 */
class ConversationListViewModel @Inject constructor(
    private val messageUseCase: SecureMessageUseCase,
    private val friendUseCase: FriendUseCase,
    private val groupRepository: GroupRepository
) : ViewModel() {

    /** All non-group (direct) messages. */
    val allMessages: StateFlow<List<SecureMessage>> = messageUseCase
        .getAllNonGroupMessages()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Like allMessages, this starts with an empty list and keeps its upstream running for five
     * seconds after the last collector leaves, so a brief resubscription does not restart the
     * query.
     */
    val friends: StateFlow<List<Friend>> = friendUseCase
        .getAllFriends()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * All groups as [ConversationItem.GroupConvo], merged into the conversation list.
     *
     * Combines any number of per-group message flows into a single StateFlow.
     */
    val groupConversations: StateFlow<List<ConversationItem.GroupConvo>> =
        groupRepository.observeGroups()
            .transformLatest { groups ->
                if (groups.isEmpty()) {
                    // combine over zero flows emits nothing, so without this explicit empty
                    // emission the list would keep showing the groups from before the last one was
                    // removed.
                    emit(emptyList()); return@transformLatest
                }
                // transformLatest cancels the previous combine when the group list changes.
                // combine produces nothing until every group flow has emitted once, and the result
                // keeps the order of groups.
                emitAll(combine(groups.map { g -> groupConvoFlow(g) }) { arr -> arr.toList() })
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * The preview comes from the last non-delivery-event message in list order, cut to 40
     * characters. A group with no such message shows an empty preview timed at its creation.
     */
    private fun groupConvoFlow(g: Group): Flow<ConversationItem.GroupConvo> =
        messageUseCase.getGroupMessages(g.id).map { msgs ->
            // A delivery-event row holds "uuid|delayMs", not text, so it is never the preview.
            val last = msgs.lastOrNull { it.messageType != SecureMessage.MessageType.DELIVERY_EVENT }
            ConversationItem.GroupConvo(
                group               = g,
                lastMessagePreview  = last?.content?.take(40) ?: "",
                lastTimestamp       = last?.timestamp?.time ?: g.createdAt
            )
        }

    // ── Combined conversation list ────────────────────────────────────────────

    /**
     * Builds a merged list of [ConversationItem] from all [messages] and [groups],
     * sorted by most recent activity (most recent first).
     */
    fun conversationItems(
        myId: String,
        messages: List<SecureMessage>,
        friendsList: List<Friend>,
        groups: List<ConversationItem.GroupConvo>
    ): List<ConversationItem> {
        // If two friends share an id, associateBy keeps the later one.
        val friendMap = friendsList.associateBy { it.id }

        // Messages are keyed by the other party, so a message from me to "b" and one from "b" to
        // me both land under "b". Each groupBy bucket holds at least one message, so maxByOrNull
        // finds one.
        val directItems: List<ConversationItem> = messages
            .filter { it.messageType != SecureMessage.MessageType.DELIVERY_EVENT }
            .groupBy { msg -> if (msg.senderId == myId) msg.receiverId else msg.senderId }
            .map { (peerId, peerMsgs) ->
                val last = peerMsgs.maxByOrNull { it.timestamp.time }!!
                // An unknown peer shows its id as the name with isFriend false. Only messages
                // received by myId and not yet read count as unread.
                ConversationItem.Direct(
                    peerId              = peerId,
                    peerName            = friendMap[peerId]?.name ?: peerId,
                    isFriend            = friendMap[peerId] != null,
                    lastMessagePreview  = last.content.take(40),
                    lastTimestamp       = last.timestamp.time,
                    hasUnread           = peerMsgs.any { it.receiverId == myId && !it.isRead }
                )
            }

        // sortedByDescending is stable, so when timestamps tie, direct items stay ahead of groups.
        return (directItems + groups).sortedByDescending { it.lastMessageTimestamp }
    }

    // ── Conversation deletion ─────────────────────────────────────────────────

    /**
     * Deletes every message in the 1-1 conversation with [peerId].
     * Runs in [viewModelScope] and returns immediately.
     */
    fun deleteConversation(myId: String, peerId: String) {
        // The call returns at once. The deletion runs in viewModelScope and is cancelled if the
        // ViewModel is cleared first.
        viewModelScope.launch {
            messageUseCase.deleteConversation(myId, peerId)
        }
    }

    // ── Summaries ─────────────────────────────────────────────────────────────

    fun conversationSummaries(
        myId: String,
        messages: List<SecureMessage>,
        friends: List<Friend>
    ): List<ConversationSummary> =
        conversationItems(myId, messages, friends, emptyList())
            .filterIsInstance<ConversationItem.Direct>()
            .map { d -> ConversationSummary(
                peerId             = d.peerId,
                peerName           = d.peerName,
                isFriend           = d.isFriend,
                lastMessagePreview = d.lastMessagePreview,
                lastTimestamp      = d.lastTimestamp,
                hasUnread          = d.hasUnread
            ) }
}
