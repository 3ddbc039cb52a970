package com.meltavan.core.presentation

import androidx.compose.runtime.Immutable

/**
 * Model for rendering a direct conversation row.
 *
 * This type is immutable so it can be used safely in Compose lists with [androidx.compose.runtime.Immutable].
 *
 * @property peerId Identifier of the peer.
 * @property peerName UI label to display for the peer.
 * @property isFriend Whether the peer is a friend.
 * @property lastMessagePreview A short preview suitable for list rendering.
 * @property lastTimestamp The time of the last relevant message (ms since Unix epoch).
 * @property hasUnread Whether the conversation has unread messages.
 */
@Immutable
data class ConversationSummary(
    val peerId: String,
    val peerName: String,
    val isFriend: Boolean,
    val lastMessagePreview: String,
    val lastTimestamp: Long,
    val hasUnread: Boolean
)
