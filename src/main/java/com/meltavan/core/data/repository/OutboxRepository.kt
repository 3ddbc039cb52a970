package com.meltavan.core.data.repository

import com.meltavan.core.data.model.OutboxItem
import kotlinx.coroutines.flow.Flow

interface OutboxRepository {
    suspend fun enqueue(item: OutboxItem)
    suspend fun enqueueAll(items: List<OutboxItem>)
    /**
     * OutboxRepositoryImpl measures due-ness against System.currentTimeMillis() at call time.
     */
    suspend fun getPendingDue(): List<OutboxItem>
    suspend fun getPendingFor(recipientId: String): List<OutboxItem>
    /**
     * In OutboxRepositoryImpl this deletes the item rather than keeping it with a status.
     */
    suspend fun markDelivered(id: String)
    /** Tries to mark an item as delivering. Returns true only if at least one row was updated. */
    suspend fun markDelivering(id: String): Boolean
    /** Resets to PENDING with back-off and +1 attempt count; deletes if 7-day window expired. Returns true if expired. */
    suspend fun recordFailure(id: String): Boolean
    suspend fun dropRosterPacketsFor(groupId: String)
    fun observePendingCount(): Flow<Int>
}
