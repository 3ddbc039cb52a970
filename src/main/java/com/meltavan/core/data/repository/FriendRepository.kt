/*
 * Adds friend queries to the generic secure repository. Each query returns a Flow of lists,
 * filtered by status, online state or search text.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.FriendStatus
import kotlinx.coroutines.flow.Flow

/**
 * FriendRepository — manages the local friend list.
 */
interface FriendRepository : SecureRepository<Friend> {
    fun getFriendsByStatus(status: FriendStatus): Flow<List<Friend>>
    fun getOnlineFriends(): Flow<List<Friend>>
    fun getOfflineFriends(): Flow<List<Friend>>
    fun searchFriends(query: String): Flow<List<Friend>>
}
