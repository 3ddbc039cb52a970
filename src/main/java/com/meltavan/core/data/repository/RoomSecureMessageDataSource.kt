package com.meltavan.core.data.repository

import com.meltavan.core.data.SecureMessageDao
import com.meltavan.core.data.model.SecureMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Room-backed implementation of [SecureDataSource] for [SecureMessage] domain models.
 *
 * Uses [SecureMessageDao] for persistence and maps Entity <-> Domain Model.
 */
class RoomSecureMessageDataSource(
    private val dao: SecureMessageDao
) : SecureDataSource<SecureMessage> {

    /**
     * Each DAO emission is mapped to domain models, so observers see every database change.
     */
    override fun getAll(): Flow<List<SecureMessage>> =
        dao.getAll().map { entities ->
            entities.map { it.toDomainModel() }
        }

    override suspend fun getById(id: String): SecureMessage? {
        // The id is the message's uuid, as in update and delete, not the numeric row id.
        return dao.getByUuid(id)?.toDomainModel()
    }

    override suspend fun insert(item: SecureMessage) {
        dao.insert(item.toEntity())
    }

    override suspend fun update(item: SecureMessage) {
        // A uuid id maps to row id 0, so the stored row's id is looked up by uuid.
        val entity = item.toEntity()
        dao.update(dao.getByUuid(item.id)?.let { entity.copy(id = it.id) } ?: entity)
    }

    override suspend fun delete(id: String) {
        // The string id goes to deleteByUuid unchanged, with no numeric parsing.
        dao.deleteByUuid(id)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
