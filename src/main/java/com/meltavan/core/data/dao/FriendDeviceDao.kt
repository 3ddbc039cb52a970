/*
 * Keeps per-friend device rows in friend_devices. A device counts as active while its revocation
 * column is NULL. Revoking sets that column to 1 rather than deleting, so the row drops out of
 * both active queries but is still returned by get. A row can be removed only by deleting all of a
 * friend's devices or the whole table.
 */
package com.meltavan.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltavan.core.data.model.FriendDeviceEntity
import kotlinx.coroutines.flow.Flow

/** Records the receiver's view of each friend's own devices. */
@Dao
interface FriendDeviceDao {

    /**
     * One-shot read of the same active set that observeActiveDevicesFor streams.
     */
    @Query("SELECT * FROM friend_devices WHERE friendId = :friendId AND revocation IS NULL")
    suspend fun getActiveDevicesFor(friendId: String): List<FriendDeviceEntity>

    @Query("SELECT * FROM friend_devices WHERE friendId = :friendId AND revocation IS NULL")
    fun observeActiveDevicesFor(friendId: String): Flow<List<FriendDeviceEntity>>

    /**
     * Ignores revocation, so it returns revoked devices too, or null when the pair is unknown.
     */
    @Query("SELECT * FROM friend_devices WHERE friendId = :friendId AND deviceId = :deviceId LIMIT 1")
    suspend fun get(friendId: String, deviceId: String): FriendDeviceEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: FriendDeviceEntity)

    /**
     * Each row that collides with an existing key replaces it, which also clears a revocation
     * unless the new row carries one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entities: List<FriendDeviceEntity>)

    @Query("UPDATE friend_devices SET revocation = 1 WHERE friendId = :friendId AND deviceId = :deviceId")
    suspend fun revoke(friendId: String, deviceId: String)

    @Query("DELETE FROM friend_devices WHERE friendId = :friendId")
    suspend fun deleteAllFor(friendId: String)

    @Query("DELETE FROM friend_devices")
    suspend fun deleteAll()
}
