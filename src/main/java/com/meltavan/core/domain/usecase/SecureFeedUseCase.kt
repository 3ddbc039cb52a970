/*
 * Thin layer over SecureFeedRepository: reading the feed returns the repository's flow, while
 * adding and deleting items are suspend calls that pass the item or its id straight through.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.SecureFeedItem
import com.meltavan.core.data.repository.SecureFeedRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SecureFeedUseCase @Inject constructor(
    private val repository: SecureFeedRepository,
) {
    fun getAllFeed(): Flow<List<SecureFeedItem>> =
        repository.getAll()

    suspend fun addFeedItem(item: SecureFeedItem) {
        repository.insert(item)
    }

    suspend fun deleteFeedItem(id: String) {
        repository.delete(id)
    }
}
