/*
 * Holds friends in memory as one list inside a state flow, and each write swaps in a new list so
 * collectors of every returned flow get the change. The filtered flows map that same list, so they
 * emit again after any insert, update or delete.
 */
package com.meltavan.core.data.datasource

import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.FriendStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class FriendDataSource {

    private val friends = MutableStateFlow<List<Friend>>(emptyList())

    fun getAll(): Flow<List<Friend>> = friends

    suspend fun getById(id: String): Friend? = friends.value.find { it.id == id }

    suspend fun insert(item: Friend) {
        // Appends without checking the id, so a duplicate id stays; update then replaces every
        // match.
        friends.value = friends.value + item
    }

    suspend fun update(item: Friend) {
        // An unknown id leaves the list's contents unchanged.
        friends.value = friends.value.map { if (it.id == item.id) item else it }
    }

    suspend fun delete(id: String) {
        friends.value = friends.value.filter { it.id != id }
    }

    suspend fun deleteAll() {
        friends.value = emptyList()
    }

    fun getFriendsByStatus(status: FriendStatus): Flow<List<Friend>> {
        return friends.map { list -> list.filter { it.status == status } }
    }

    fun searchFriends(query: String): Flow<List<Friend>> {
        // An empty query matches every friend.
        return friends.map { list -> list.filter { it.name.contains(query, ignoreCase = true) } }
    }

    fun getOnlineFriends(): Flow<List<Friend>> {
        return friends.map { list -> list.filter { it.status == FriendStatus.ONLINE } }
    }

    fun getOfflineFriends(): Flow<List<Friend>> {
        return friends.map { list -> list.filter { it.status == FriendStatus.OFFLINE } }
    }
}
