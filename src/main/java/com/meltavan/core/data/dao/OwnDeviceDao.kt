/*
 * Tracks this account's devices, where exactly one row is expected to have isSelf set. Revocation
 * sets a flag instead of deleting, and the bulk delete keeps the self row.
 */
package com.meltavan.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltavan.core.data.model.OwnDeviceEntity
import kotlinx.coroutines.flow.Flow

/** CRUD for the local own_devices ledger. */
@Dao
interface OwnDeviceDao {

    /**
     * Returns null when no self row exists; if several rows had isSelf set, LIMIT 1 picks one
     * without a defined order.
     */
    @Query("SELECT * FROM own_devices WHERE isSelf = 1 LIMIT 1")
    suspend fun getSelfDevice(): OwnDeviceEntity?

    @Query("SELECT * FROM own_devices WHERE isSelf = 1 LIMIT 1")
    fun observeSelfDevice(): Flow<OwnDeviceEntity?>

    /**
     * Includes the self device as long as it is not revoked.
     */
    @Query("SELECT * FROM own_devices WHERE revocation IS NULL")
    fun observeActiveDevices(): Flow<List<OwnDeviceEntity>>

    /**
     * Replaces any row with the same key, so rewriting the self row must keep isSelf set.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: OwnDeviceEntity)

    /**
     * Marks the device revoked even if it is the self device.
     */
    @Query("UPDATE own_devices SET revocation = 1 WHERE deviceId = :deviceId")
    suspend fun revoke(deviceId: String)

    // The own device (isSelf) is not deleted.
    @Query("DELETE FROM own_devices WHERE isSelf = 0")
    suspend fun deleteAll()
}
