/*
 * Bridges SecureFeedItemDao and the SecureDataSource contract for SecureFeedItem, converting
 * entities to models on the way out and models to SecureFeedItemEntity on the way in; no state is
 * kept here beyond the DAO.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.dao.SecureFeedItemDao
import com.meltavan.core.data.model.SecureFeedItem
import com.meltavan.core.data.model.SecureFeedItemEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Room-backed implementation of [SecureDataSource] for [SecureFeedItem] entities.
 */
class RoomSecureFeedDataSource(
    private val dao: SecureFeedItemDao
) : SecureDataSource<SecureFeedItem> {

    override fun getAll(): Flow<List<SecureFeedItem>> =
        dao.getAll().map { list -> list.map { it.toModel() } }

    /**
     * The safe call leaves a missing row as null, so toModel runs only on a found entity.
     */
    override suspend fun getById(id: String): SecureFeedItem? =
        dao.getById(id)?.toModel()

    override suspend fun insert(item: SecureFeedItem) {
        dao.insert(SecureFeedItemEntity.fromModel(item))
    }

    override suspend fun update(item: SecureFeedItem) {
        dao.update(SecureFeedItemEntity.fromModel(item))
    }

    override suspend fun delete(id: String) {
        dao.delete(id)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
