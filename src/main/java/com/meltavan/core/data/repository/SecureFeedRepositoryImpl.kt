/*
 * Each feed query maps every list emitted by the inherited getAll through a filter or slice, so
 * results update whenever that stream emits.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.SecureFeedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date

/**
 * Implementation of the SecureFeedRepository interface
 */
class SecureFeedRepositoryImpl(
    private val dataSource: SecureDataSource<SecureFeedItem>
) : SecureRepositoryImpl<SecureFeedItem>(dataSource), SecureFeedRepository {
    
    /**
     * Uses an exact, case-sensitive match on senderId, so an unknown friendId yields an empty list
     * rather than an error.
     */
    override fun getFeedByFriend(friendId: String): Flow<List<SecureFeedItem>> {
        return getAll().map { feedItems ->
            feedItems.filter { it.senderId == friendId }
        }
    }
    
    /**
     * Any encryptionVersion other than 0 counts as encrypted, including negative values.
     */
    override fun getEncryptedFeed(): Flow<List<SecureFeedItem>> {
        return getAll().map { feedItems ->
            feedItems.filter { it.encryptionVersion != 0 }
        }
    }
    
    /**
     * The comparison is inclusive, so items stamped exactly at timestamp are kept.
     */
    override fun getFeedByTimestamp(timestamp: Date): Flow<List<SecureFeedItem>> {
        return getAll().map { feedItems ->
            feedItems.filter { it.timestamp >= timestamp }
        }
    }
    
    /**
     * takeLast keeps the final limit items in getAll's order, so a limit of 2 over five items
     * keeps the 4th and 5th. A limit of 0 gives an empty list, and a negative limit makes takeLast
     * throw IllegalArgumentException on emission.
     */
    override fun getFeedWithLimit(limit: Int): Flow<List<SecureFeedItem>> {
        return getAll().map { feedItems ->
            feedItems.takeLast(limit)
        }
    }
}
