/*
 * Wraps SecurityAlertDao as a SecureDataSource of SecurityAlert, adding only the conversion
 * between model and entity around each DAO call.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.dao.SecurityAlertDao
import com.meltavan.core.data.model.SecurityAlert
import com.meltavan.core.data.model.SecurityAlertEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Room-backed implementation of [SecureDataSource] for [SecurityAlert] entities.
 */
class RoomSecurityAlertDataSource(
    private val dao: SecurityAlertDao
) : SecureDataSource<SecurityAlert> {

    /**
     * The outer map transforms each list the DAO flow emits and the inner map converts its
     * entities one by one, so list order and size pass through unchanged.
     */
    override fun getAll(): Flow<List<SecurityAlert>> =
        dao.getAll().map { list -> list.map { it.toModel() } }

    override suspend fun getById(id: String): SecurityAlert? =
        dao.getById(id)?.toModel()

    override suspend fun insert(item: SecurityAlert) {
        dao.insert(SecurityAlertEntity.fromModel(item))
    }

    override suspend fun update(item: SecurityAlert) {
        dao.update(SecurityAlertEntity.fromModel(item))
    }

    override suspend fun delete(id: String) {
        dao.delete(id)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
