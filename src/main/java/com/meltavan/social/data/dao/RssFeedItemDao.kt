/*
 * Room data access for fetched feed items. insertAll upserts by id, deleteByFeed clears one feed's
 * items, and both queries are Flows sorted with the newest publishedAt first.
 */
package com.meltavan.social.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltavan.social.data.model.RssFeedItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RssFeedItemDao {
    /**
     * REPLACE lets a refetch overwrite items whose ids are already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<RssFeedItemEntity>)

    @Query("DELETE FROM rss_feed_items WHERE feedId = :feedId")
    suspend fun deleteByFeed(feedId: String)

    @Query("SELECT * FROM rss_feed_items ORDER BY publishedAt DESC")
    fun getAll(): Flow<List<RssFeedItemEntity>>

    @Query("SELECT * FROM rss_feed_items WHERE feedId = :feedId ORDER BY publishedAt DESC")
    fun getByFeed(feedId: String): Flow<List<RssFeedItemEntity>>
}
