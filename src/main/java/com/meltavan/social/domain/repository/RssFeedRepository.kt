/*
 * Declares how RSS feeds and their items are stored. Reads return Flows that emit whole lists, and
 * writes are suspend functions, most of them keyed by feed id.
 */
package com.meltavan.social.domain.repository

import com.meltavan.social.domain.model.RssFeed
import com.meltavan.social.domain.model.RssFeedItem
import kotlinx.coroutines.flow.Flow

interface RssFeedRepository {
    fun getAllFeeds(): Flow<List<RssFeed>>
    fun getAllItems(): Flow<List<RssFeedItem>>
    fun getItemsByFeed(feedId: String): Flow<List<RssFeedItem>>
    suspend fun addFeed(feed: RssFeed)
    suspend fun updateFeed(feed: RssFeed)
    suspend fun removeFeed(feedId: String)
    suspend fun saveItems(items: List<RssFeedItem>)
    /**
     * Deletes one feed's stored items. The refresh worker calls this before saveItems, so a
     * refresh replaces that feed's items instead of adding to them.
     */
    suspend fun clearItemsForFeed(feedId: String)
    suspend fun updateLastFetched(feedId: String, timestamp: Long)
    suspend fun setFeedEnabled(feedId: String, enabled: Boolean)
}
