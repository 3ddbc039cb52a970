/*
 * Adapts the feed and item DAOs to the domain repository, turning entities into domain models on
 * reads and models into entities on writes. Reads return Flows whose every emitted list is mapped
 * item by item. Writes are suspend calls passed to a single DAO, except feed removal, which uses
 * both.
 */
package com.meltavan.social.data.repository

import com.meltavan.social.data.dao.RssFeedDao
import com.meltavan.social.data.dao.RssFeedItemDao
import com.meltavan.social.data.model.RssFeedEntity
import com.meltavan.social.data.model.RssFeedItemEntity
import com.meltavan.social.domain.model.RssFeed
import com.meltavan.social.domain.model.RssFeedItem
import com.meltavan.social.domain.repository.RssFeedRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class RssFeedRepositoryImpl @Inject constructor(
    private val feedDao: RssFeedDao,
    private val itemDao: RssFeedItemDao
) : RssFeedRepository {

    override fun getAllFeeds(): Flow<List<RssFeed>> =
        feedDao.getAll().map { list -> list.map { it.toModel() } }

    override suspend fun addFeed(feed: RssFeed) {
        feedDao.insert(RssFeedEntity.fromModel(feed))
    }

    override suspend fun updateFeed(feed: RssFeed) {
        feedDao.update(RssFeedEntity.fromModel(feed))
    }

    override suspend fun removeFeed(feedId: String) {
        // Items are deleted before their feed, so once both calls finish no item still refers to
        // the removed feed id.
        itemDao.deleteByFeed(feedId)
        feedDao.delete(feedId)
    }

    override suspend fun updateLastFetched(feedId: String, timestamp: Long) {
        feedDao.updateLastFetched(feedId, timestamp)
    }

    override suspend fun setFeedEnabled(feedId: String, enabled: Boolean) {
        feedDao.setEnabled(feedId, enabled)
    }

    override fun getAllItems(): Flow<List<RssFeedItem>> =
        itemDao.getAll().map { list -> list.map { it.toModel() } }

    override fun getItemsByFeed(feedId: String): Flow<List<RssFeedItem>> =
        itemDao.getByFeed(feedId).map { list -> list.map { it.toModel() } }

    override suspend fun saveItems(items: List<RssFeedItem>) {
        // The whole list is converted first and handed to the DAO in one insertAll call; an empty
        // list is passed on as is.
        itemDao.insertAll(items.map { RssFeedItemEntity.fromModel(it) })
    }

    override suspend fun clearItemsForFeed(feedId: String) {
        itemDao.deleteByFeed(feedId)
    }
}
