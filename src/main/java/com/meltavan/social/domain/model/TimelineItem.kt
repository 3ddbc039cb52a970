package com.meltavan.social.domain.model

import com.meltavan.core.data.model.SecureFeedItem
import java.util.Date

/**
 * A single item in the unified social timeline — either a post from a connected friend
 * or an item from a subscribed RSS feed.
 */
sealed class TimelineItem {
    abstract val id: String
    /**
     * These shared fields let friend and RSS entries be handled alike in one timeline.
     */
    abstract val timestamp: Date

    data class FriendPost(val item: SecureFeedItem) : TimelineItem() {
        override val id = item.id
        override val timestamp = item.timestamp
    }

    data class RssPost(val item: RssFeedItem) : TimelineItem() {
        override val id = item.id
        /**
         * RSS entries use their publication date, not fetch time.
         */
        override val timestamp = item.publishedAt
    }
}
