/*
 * Maps one fetched feed item between its Room row in rss_feed_items and the domain RssFeedItem.
 * publishedAt is stored as epoch milliseconds and turned back into a Date on read. Each row
 * carries its feed's name alongside feedId, so the name is copied both ways with the item.
 */
package com.meltavan.social.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltavan.social.domain.model.RssFeedItem
import java.util.Date

/**
 * Entity representing an item from an RSS feed
 */
@Entity(tableName = "rss_feed_items")
data class RssFeedItemEntity(
    @PrimaryKey val id: String,
    val feedId: String,
    val feedName: String,
    val title: String,
    val link: String,
    val description: String,
    val publishedAt: Long,
    val imageUrl: String? = null
) {
    /**
     * Unlike RssFeedEntity, no sentinel is used here: publishedAt is always wrapped in a Date, so
     * a stored 0 becomes epoch zero rather than null.
     */
    fun toModel(): RssFeedItem {
        return RssFeedItem(
            id = id,
            feedId = feedId,
            feedName = feedName,
            title = title,
            link = link,
            description = description,
            publishedAt = Date(publishedAt),
            imageUrl = imageUrl
        )
    }
    
    companion object {
        /**
         * Stores publishedAt as its millisecond time, which the row's non-null Long column
         * requires. imageUrl stays nullable and is copied unchanged.
         */
        fun fromModel(item: RssFeedItem): RssFeedItemEntity {
            return RssFeedItemEntity(
                id = item.id,
                feedId = item.feedId,
                feedName = item.feedName,
                title = item.title,
                link = item.link,
                description = item.description,
                publishedAt = item.publishedAt.time,
                imageUrl = item.imageUrl
            )
        }
    }
}
