/*
 * Keeps a persistent outbox of items and converts between OutboxItem models and DAO entities.
 * Items are enqueued, read when due or per recipient, and claimed with markDelivering. They are
 * then either deleted by markDelivered, or handed to recordFailure, which reschedules them with
 * back-off or deletes them once expired.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.dao.OutboxDao
import com.meltavan.core.data.model.OutboxEntity
import com.meltavan.core.data.model.OutboxItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class OutboxRepositoryImpl @Inject constructor(
    private val dao: OutboxDao
) : OutboxRepository {

    override suspend fun enqueue(item: OutboxItem) {
        dao.insert(OutboxEntity.fromModel(item))
    }

    override suspend fun enqueueAll(items: List<OutboxItem>) {
        dao.insertAll(items.map { OutboxEntity.fromModel(it) })
    }

    /**
     * "Due" is judged against the wall-clock time at the moment of the call.
     */
    override suspend fun getPendingDue(): List<OutboxItem> =
        dao.getPendingDue(System.currentTimeMillis()).map { it.toModel() }

    override suspend fun getPendingFor(recipientId: String): List<OutboxItem> =
        dao.getPendingFor(recipientId).map { it.toModel() }

    override suspend fun markDelivered(id: String) {
        // Delivery deletes the row outright, so no delivered state is kept.
        dao.deleteById(id)
    }

    override suspend fun markDelivering(id: String): Boolean =
        dao.tryMarkDelivering(id) > 0

    /**
     * Returns true if the item expired (after 7 days) and was removed.
     */
    override suspend fun recordFailure(id: String): Boolean {
        // An unknown id returns false and changes nothing.
        val item = dao.getById(id) ?: return false
        val newAttempts = item.attemptCount + 1
        val age = System.currentTimeMillis() - item.createdAt

        // Age counts from createdAt, not from the last attempt, so an item is dropped seven days
        // after enqueue whatever its attempt count.
        if (age >= SEVEN_DAYS_MS) {
            dao.deleteById(id)
            return true // expired
        }

        // Exponential back-off: 1 min, 2 min, 4 min … capped at 1 h
        val backoffMs = minOf(60_000L * (1L shl (newAttempts - 1).coerceAtMost(6)), 60 * 60 * 1_000L)
        // For example, attempt 3 gives 60 000 × 2² = 240 000 ms. The shift is capped at 6, giving
        // at most 3 840 000 ms, which the one-hour limit clips to 3 600 000.
        dao.updateFailure(
            id,
            newAttempts,
            System.currentTimeMillis() + backoffMs,
            "PENDING"
        )
        return false
    }

    override suspend fun dropRosterPacketsFor(groupId: String) {
        dao.deleteRosterPacketsForGroup(groupId)
    }

    override fun observePendingCount(): Flow<Int> = dao.observePendingCount()

    private companion object {
        const val SEVEN_DAYS_MS = 7L * 24 * 60 * 60 * 1_000L
    }
}
