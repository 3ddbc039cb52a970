/*
 * Holds queued outgoing packets with a status, attempt count and optional retry time. Rows in
 * PENDING or FAILED count as waiting. tryMarkDelivering moves a row to DELIVERING only if it is
 * still PENDING, which lets two deliverers race without both claiming it. updateFailure writes
 * whatever attempts, retry time and status the caller supplies.
 */
package com.meltavan.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltavan.core.data.model.OutboxEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the outbox queue.
 */
@Dao
interface OutboxDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: OutboxEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<OutboxEntity>)

    /**
     * Returns waiting rows for one recipient oldest first, without checking nextRetryAt.
     */
    @Query("SELECT * FROM outbox WHERE recipientId = :recipientId AND status IN ('PENDING', 'FAILED') ORDER BY enqueuedAt ASC")
    suspend fun getPendingFor(recipientId: String): List<OutboxEntity>

    // Returns the number of rows updated: 0 if another delivery already claimed it.
    @Query("UPDATE outbox SET status = 'DELIVERING' WHERE id = :id AND status = 'PENDING'")
    suspend fun tryMarkDelivering(id: String): Int

    @Query("SELECT * FROM outbox WHERE id = :id")
    suspend fun getById(id: String): OutboxEntity?

    @Query("DELETE FROM outbox WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * Overwrites attempts with count rather than incrementing, so the caller must pass the new
     * total.
     */
    @Query("UPDATE outbox SET status = :status, attempts = :count, nextRetryAt = :nextRetryAt WHERE id = :id")
    suspend fun updateFailure(id: String, count: Int, nextRetryAt: Long, status: String)

    /**
     * A NULL nextRetryAt counts as due, and rows come grouped by recipient with each recipient's
     * oldest first.
     */
    @Query("SELECT * FROM outbox WHERE status IN ('PENDING', 'FAILED') AND (nextRetryAt IS NULL OR nextRetryAt <= :now) ORDER BY recipientId, enqueuedAt ASC")
    suspend fun getPendingDue(now: Long): List<OutboxEntity>

    /**
     * Rows in DELIVERING are not counted, so the figure drops as soon as a row is claimed.
     */
    @Query("SELECT COUNT(*) FROM outbox WHERE status IN ('PENDING', 'FAILED')")
    fun observePendingCount(): Flow<Int>

    /**
     * Removes queued rows tagged with this rosterGroupId, in any status.
     */
    @Query("DELETE FROM outbox WHERE rosterGroupId = :groupId")
    suspend fun deleteRosterPacketsForGroup(groupId: String)
}
