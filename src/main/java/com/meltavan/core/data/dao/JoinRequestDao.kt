/*
 * Records join requests per group and exposes the still-pending ones as a live list. A status
 * change made through updateStatus removes a request from that list once the status is no longer
 * the literal PENDING.
 */
package com.meltavan.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltavan.core.data.model.JoinRequestEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface JoinRequestDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: JoinRequestEntity)

    /**
     * Matches the exact uppercase string PENDING, so any other spelling is never treated as
     * pending.
     */
    @Query("SELECT * FROM join_requests WHERE groupId = :groupId AND status = 'PENDING'")
    fun getPending(groupId: String): Flow<List<JoinRequestEntity>>

    @Query("SELECT * FROM join_requests WHERE id = :id")
    suspend fun getById(id: String): JoinRequestEntity?

    @Query("UPDATE join_requests SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: String, status: String)

    /**
     * Removes every request of the group, whatever its status.
     */
    @Query("DELETE FROM join_requests WHERE groupId = :groupId")
    suspend fun deleteByGroup(groupId: String)
}
