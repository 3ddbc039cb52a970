/*
 * Answers friend queries by reading the whole friend list from the data source's getAll flow and
 * filtering it in memory, while writes go straight to that source. Each query maps a fresh getAll
 * flow, so results follow every list the source emits.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.FriendStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FriendRepositoryImpl(
    private val dataSource: SecureDataSource<Friend>
) : FriendRepository {

    override fun getAll(): Flow<List<Friend>> = dataSource.getAll()

    /**
     * Emits null when no friend has this id; if ids repeat, the first match in list order wins.
     */
    override fun getById(id: String): Flow<Friend?> =
        dataSource.getAll().map { list -> list.firstOrNull { it.id == id } }

    override suspend fun insert(item: Friend) { dataSource.insert(item) }
    override suspend fun update(item: Friend) { dataSource.update(item) }
    override suspend fun delete(id: String) { dataSource.delete(id) }
    override suspend fun deleteAll() { dataSource.deleteAll() }

    override fun getFriendsByStatus(status: FriendStatus): Flow<List<Friend>> =
        dataSource.getAll().map { list -> list.filter { it.status == status } }

    /**
     * Matches names by case-insensitive substring, so an empty query keeps every friend.
     */
    override fun searchFriends(query: String): Flow<List<Friend>> =
        dataSource.getAll().map { list ->
            list.filter { friend -> friend.name.contains(query, ignoreCase = true) }
        }

    /**
     * Gives the same result as getFriendsByStatus(FriendStatus.ONLINE), taken from its own getAll
     * flow.
     */
    override fun getOnlineFriends(): Flow<List<Friend>> =
        dataSource.getAll().map { list -> list.filter { it.status == FriendStatus.ONLINE } }

    override fun getOfflineFriends(): Flow<List<Friend>> =
        dataSource.getAll().map { list -> list.filter { it.status == FriendStatus.OFFLINE } }
}
