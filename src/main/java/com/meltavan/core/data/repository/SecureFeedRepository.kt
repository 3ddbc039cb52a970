package com.meltavan.core.data.repository

import com.meltavan.core.data.model.SecureFeedItem
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Store of the secure feed; every query is a filter over [getAll].
 */
interface SecureFeedRepository : SecureRepository<SecureFeedItem> {
    fun getFeedByFriend(friendId: String): Flow<List<SecureFeedItem>>
    fun getEncryptedFeed(): Flow<List<SecureFeedItem>>
    fun getFeedByTimestamp(timestamp: Date): Flow<List<SecureFeedItem>>
    fun getFeedWithLimit(limit: Int): Flow<List<SecureFeedItem>>
}
