/*
 * Stores join requests over their life: they are saved as pending and observed per group as a
 * Flow. Later they are read by id, moved to another status, or all removed for a group.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.JoinRequest
import com.meltavan.core.data.model.JoinRequestStatus
import kotlinx.coroutines.flow.Flow

/**
 * Repository for join-request lifecycle management.
 */
interface JoinRequestRepository {
    /** Reactively observe PENDING requests for [groupId]. */
    fun observePending(groupId: String): Flow<List<JoinRequest>>
    suspend fun getById(requestId: String): JoinRequest?
    suspend fun savePending(request: JoinRequest)
    suspend fun updateStatus(requestId: String, status: JoinRequestStatus)
    suspend fun deleteAllForGroup(groupId: String)
}
