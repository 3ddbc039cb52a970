/*
 * Room access for feed items, mostly newest first by timestamp. The Flow queries re-emit on table
 * changes, and getWithLimit caps the list at the newest limit rows. Single items are read,
 * inserted, updated or deleted by id.
 */
package com.meltavan.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.meltavan.core.data.model.SecureFeedItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SecureFeedItemDao {
    @Query("SELECT * FROM secure_feed_items ORDER BY timestamp DESC")
    fun getAll(): Flow<List<SecureFeedItemEntity>>

    /**
     * Shows one sender's items, newest first.
     */
    @Query("SELECT * FROM secure_feed_items WHERE senderId = :senderId ORDER BY timestamp DESC")
    fun getBySender(senderId: String): Flow<List<SecureFeedItemEntity>>

    /**
     * Returns null for an unknown id.
     */
    @Query("SELECT * FROM secure_feed_items WHERE id = :id")
    suspend fun getById(id: String): SecureFeedItemEntity?

    @Query("SELECT * FROM secure_feed_items ORDER BY timestamp DESC LIMIT :limit")
    fun getWithLimit(limit: Int): Flow<List<SecureFeedItemEntity>>

    /**
     * Replaces an item with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SecureFeedItemEntity)

    /**
     * Does nothing if no row has the entity's key.
     */
    @Update
    suspend fun update(entity: SecureFeedItemEntity)

    @Query("DELETE FROM secure_feed_items WHERE id = :id")
    suspend fun delete(id: String)

    /**
     * Empties the whole feed table.
     */
    @Query("DELETE FROM secure_feed_items")
    suspend fun deleteAll()
}
