/*
 * Gives the domain layer access to security alerts by passing every call unchanged to the injected
 * SecurityAlertRepository. Reads return the repository's Flows, and most writes are suspend calls.
 * Resolving and clearing alerts are plain calls.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.SecurityAlert
import com.meltavan.core.data.model.SecurityAlertType
import com.meltavan.core.data.model.SecuritySeverity
import com.meltavan.core.data.repository.SecurityAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SecurityAlertUseCase @Inject constructor(
    private val repository: SecurityAlertRepository
) {
    /**
     * The Flow comes straight from the repository, and this class adds no filtering, mapping or
     * caching.
     */
    fun getAllAlerts(): Flow<List<SecurityAlert>> {
        return repository.getAll()
    }

    fun getAlertById(id: String): Flow<SecurityAlert?> {
        return repository.getById(id)
    }

    suspend fun addAlert(alert: SecurityAlert) {
        repository.insert(alert)
    }

    suspend fun updateAlert(alert: SecurityAlert) {
        repository.update(alert)
    }

    suspend fun deleteAlert(id: String) {
        repository.delete(id)
    }

    suspend fun deleteAllAlerts() {
        repository.deleteAll()
    }

    fun getAlertsByType(type: SecurityAlertType): Flow<List<SecurityAlert>> {
        return repository.getAlertsByType(type)
    }

    fun getAlertsBySeverity(severity: SecuritySeverity): Flow<List<SecurityAlert>> {
        return repository.getAlertsBySeverity(severity)
    }

    fun getUnresolvedAlerts(): Flow<List<SecurityAlert>> {
        return repository.getUnresolvedAlerts()
    }

    fun getCriticalAlerts(): Flow<List<SecurityAlert>> {
        return repository.getCriticalAlerts()
    }

    /**
     * This is not a suspend function, so it can run outside a coroutine; any threading is left to
     * the repository, as with clearResolvedAlerts.
     */
    fun markAlertAsResolved(alertId: String) {
        repository.markAlertAsResolved(alertId)
    }

    fun clearResolvedAlerts() {
        repository.clearResolvedAlerts()
    }
}
