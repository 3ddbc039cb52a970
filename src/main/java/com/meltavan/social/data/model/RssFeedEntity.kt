/*
 * Maps an RSS feed's settings between its Room row in rss_feeds and the domain RssFeed: toModel
 * builds the domain object, and the companion's fromModel builds the row. A stored lastFetched of
 * 0 is read as a null Date, and a null Date is written back as 0, so the two directions agree on
 * "no fetch time".
 */
package com.meltavan.social.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltavan.social.domain.model.RssFeed
import java.util.Date

/**
 * Entity representing an RSS feed to fetch content from
 */
@Entity(tableName = "rss_feeds")
data class RssFeedEntity(
    @PrimaryKey val id: String,
    val name: String,
    val url: String,
    val lastFetched: Long = 0,
    val maxItems: Int = 25,
    @ColumnInfo(defaultValue = "1") val enabled: Boolean = true
) {
    /**
     * Converts the stored epoch milliseconds to a Date, except for 0, which becomes null. For
     * example, 1700000000000 gives that instant and 0 gives null.
     */
    fun toModel(): RssFeed {
        return RssFeed(
            id = id,
            name = name,
            url = url,
            lastFetched = if (lastFetched == 0L) null else Date(lastFetched),
            maxItems = maxItems,
            enabled = enabled
        )
    }
    
    companion object {
        /**
         * Writes a null lastFetched as 0, the same value toModel reads back as null. A Date at
         * exactly epoch 0 would also come back as null.
         */
        fun fromModel(feed: RssFeed): RssFeedEntity {
            return RssFeedEntity(
                id = feed.id,
                name = feed.name,
                url = feed.url,
                lastFetched = feed.lastFetched?.time ?: 0,
                maxItems = feed.maxItems,
                enabled = feed.enabled
            )
        }
    }
}
