/*
 * Keeps feed items in memory in one state flow; each write swaps in a whole new list, so
 * collectors of getAll and the filtered flows receive every new snapshot.
 */
package com.meltavan.core.data.datasource

import com.meltavan.core.data.model.SecureFeedItem
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Local in-memory feed storage.
 */
class SecureFeedDataSource {

    private val feed = MutableStateFlow<List<SecureFeedItem>>(emptyList())

    fun getAll(): Flow<List<SecureFeedItem>> = feed

    suspend fun getById(id: String): SecureFeedItem? = feed.value.find { it.id == id }

    suspend fun insert(item: SecureFeedItem) {
        // Appends without checking the id, so duplicate ids can coexist; update and delete then
        // act on every matching item.
        feed.value = feed.value + item
    }

    suspend fun update(item: SecureFeedItem) {
        feed.value = feed.value.map { if (it.id == item.id) item else it }
    }

    suspend fun delete(id: String) {
        feed.value = feed.value.filterNot { it.id == id }
    }

    suspend fun deleteAll() {
        feed.value = emptyList()
    }

    fun getFeedByFriend(friendId: String): Flow<List<SecureFeedItem>> =
        feed.map { it.filter { f -> f.senderId == friendId } }

    fun getEncryptedFeed(): Flow<List<SecureFeedItem>> =
        feed.map { it.filter { f -> f.encryptionVersion != 0 } }

    fun getFeedByTimestamp(timestamp: Date): Flow<List<SecureFeedItem>> =
        feed.map { it.filter { f -> f.timestamp >= timestamp } }

    fun getFeedWithLimit(limit: Int): Flow<List<SecureFeedItem>> =
        feed.map { it.takeLast(limit) }
}
