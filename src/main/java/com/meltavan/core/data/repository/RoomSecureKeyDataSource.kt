/*
 * Adapts a SecureKeyDao to the SecureDataSource contract, converting rows to SecureKey models on
 * reads and models to SecureKeyEntity on writes, with each call delegating straight to the dao.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.dao.SecureKeyDao
import com.meltavan.core.data.model.SecureKey
import com.meltavan.core.data.model.SecureKeyEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Room-backed implementation of [SecureDataSource] for [SecureKey] entities.
 */
class RoomSecureKeyDataSource(
    private val dao: SecureKeyDao
) : SecureDataSource<SecureKey> {

    /**
     * Each list the dao's flow emits is converted element by element, and an empty list stays
     * empty.
     */
    override fun getAll(): Flow<List<SecureKey>> =
        dao.getAll().map { list ->
            list.map { it.toModel() }
        }

    /**
     * A missing row yields null rather than an error.
     */
    override suspend fun getById(id: String): SecureKey? =
        dao.getById(id)?.toModel()

    override suspend fun insert(item: SecureKey) {
        dao.insert(SecureKeyEntity.fromModel(item))
    }

    override suspend fun update(item: SecureKey) {
        dao.update(SecureKeyEntity.fromModel(item))
    }

    override suspend fun delete(id: String) {
        dao.delete(id)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
