/*
 * Wraps FriendRepository for callers that manage friends: most methods forward to it unchanged,
 * while address lookup and touchFriend each take one snapshot of a flow with first() and work on
 * that. Flows returned here are the repository's own, so when and how often they emit is up to the
 * repository.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.FriendStatus
import com.meltavan.core.data.repository.FriendRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class FriendUseCase @Inject constructor(
    private val repository: FriendRepository
) {
    fun getAllFriends(): Flow<List<Friend>> {
        return repository.getAll()
    }
    
    fun getFriendById(id: String): Flow<Friend?> {
        return repository.getById(id)
    }
    
    /** The friend whose onion address is [address], or null when none is. */
    suspend fun getFriendByAddress(address: String): Friend? =
        repository.getAll().first().firstOrNull { it.onionAddress == address }

    /** Records that the friend with [id] was just seen. */
    suspend fun touchFriend(id: String) {
        // first() waits for the current value and then stops collecting; an unknown id yields
        // null, so the method returns without writing.
        val friend = repository.getById(id).first() ?: return
        // copy keeps every other field and sets lastSeen to the moment this line runs, then update
        // stores the whole friend.
        repository.update(friend.copy(lastSeen = Date()))
    }

    suspend fun addFriend(friend: Friend) {
        repository.insert(friend)
    }
    
    suspend fun updateFriend(friend: Friend) {
        repository.update(friend)
    }
    
    suspend fun removeFriend(id: String) {
        repository.delete(id)
    }
    
    suspend fun removeAllFriends() {
        repository.deleteAll()
    }
    
    fun getFriendsByStatus(status: FriendStatus): Flow<List<Friend>> {
        return repository.getFriendsByStatus(status)
    }
    
    fun searchFriends(query: String): Flow<List<Friend>> {
        return repository.searchFriends(query)
    }
    
    fun getOnlineFriends(): Flow<List<Friend>> {
        return repository.getOnlineFriends()
    }
    
    fun getOfflineFriends(): Flow<List<Friend>> {
        return repository.getOfflineFriends()
    }
}
