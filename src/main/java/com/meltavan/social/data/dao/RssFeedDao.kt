/*
 * Room data access for the rss_feeds table. Writes are suspend calls, and getAll is a Flow that
 * emits the full list sorted by name and emits it again after each change to the table.
 */
package com.meltavan.social.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.meltavan.social.data.model.RssFeedEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RssFeedDao {
    /**
     * A feed whose id already exists replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(feed: RssFeedEntity)

    @Update
    suspend fun update(feed: RssFeedEntity)

    @Query("DELETE FROM rss_feeds WHERE id = :feedId")
    suspend fun delete(feedId: String)

    @Query("UPDATE rss_feeds SET lastFetched = :timestamp WHERE id = :feedId")
    suspend fun updateLastFetched(feedId: String, timestamp: Long)

    @Query("UPDATE rss_feeds SET enabled = :enabled WHERE id = :feedId")
    suspend fun setEnabled(feedId: String, enabled: Boolean)

    @Query("SELECT * FROM rss_feeds ORDER BY name ASC")
    fun getAll(): Flow<List<RssFeedEntity>>
}
