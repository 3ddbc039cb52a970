/*
 * Adapts JoinRequestDao rows to JoinRequest models for the repository interface. Writes convert a
 * model with JoinRequestEntity.fromModel. Reads turn each entity back with toModel. Status and
 * group operations pass their ids straight to the DAO.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.dao.JoinRequestDao
import com.meltavan.core.data.model.JoinRequest
import com.meltavan.core.data.model.JoinRequestEntity
import com.meltavan.core.data.model.JoinRequestStatus
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Store of pending join requests backed by [JoinRequestDao].
 */
@Singleton
class JoinRequestRepositoryImpl @Inject constructor(
    private val dao: JoinRequestDao,
) : JoinRequestRepository {

    override suspend fun savePending(request: JoinRequest) {
        dao.upsert(JoinRequestEntity.fromModel(request))
    }

    /**
     * The outer map re-runs on each emission of the DAO flow, and the inner map converts every
     * entity in that emitted list.
     */
    override fun observePending(groupId: String): Flow<List<JoinRequest>> =
        dao.getPending(groupId).map { list -> list.map { it.toModel() } }

    override suspend fun updateStatus(requestId: String, status: JoinRequestStatus) {
        // The status is stored as its enum name, so renaming a JoinRequestStatus constant changes
        // the text written.
        dao.updateStatus(requestId, status.name)
    }

    override suspend fun deleteAllForGroup(groupId: String) {
        dao.deleteByGroup(groupId)
    }

    /**
     * Returns null when the DAO finds no row, and toModel runs only on a found entity.
     */
    override suspend fun getById(requestId: String): JoinRequest? =
        dao.getById(requestId)?.toModel()
}
