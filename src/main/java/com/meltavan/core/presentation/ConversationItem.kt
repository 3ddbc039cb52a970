package com.meltavan.core.presentation

import androidx.compose.runtime.Immutable
import com.meltavan.core.data.model.Group

/**
 * Represents a conversation row in the conversation list.
 *
 * A conversation can be either a direct chat with a specific peer
 * or a multi-member [com.meltavan.core.data.model.Group] thread.
 */
@Immutable
sealed class ConversationItem {
    /**
     * The time of the last message (ms since Unix epoch).
     */
    abstract val lastMessageTimestamp: Long

    /**
     * A direct 1:1 conversation with a specific peer.
     *
     * @property peerId Identifier of the peer.
     * @property peerName UI label to display for the peer.
     * @property isFriend Whether the peer is a friend.
     * @property lastMessagePreview A short preview suitable for list rendering.
     * @property lastTimestamp The time of the last relevant message (ms since Unix epoch).
     * @property hasUnread Whether the conversation has unread messages.
     */
    @Immutable
    data class Direct(
        val peerId: String,
        val peerName: String,
        val isFriend: Boolean,
        val lastMessagePreview: String,
        val lastTimestamp: Long,
        val hasUnread: Boolean
    ) : ConversationItem() {
        /**
         * Copied once from lastTimestamp when the object is built, so both kinds of row share one
         * timestamp field. It is not a constructor property, so equals, hashCode and copy ignore
         * it; copy(lastTimestamp = ...) still refreshes it.
         */
        override val lastMessageTimestamp: Long = lastTimestamp
    }

    /**
     * A group conversation.
     *
     * @property group The group of this conversation.
     * @property lastMessagePreview A short preview suitable for list rendering.
     * @property lastTimestamp The time of the last relevant message (ms since Unix epoch).
     */
    @Immutable
    data class GroupConvo(
        val group: Group,
        val lastMessagePreview: String,
        val lastTimestamp: Long
    ) : ConversationItem() {
        /**
         * Same rule as in Direct: this value always equals lastTimestamp.
         */
        override val lastMessageTimestamp: Long = lastTimestamp
    }
}
