/*
 * Serves security alerts from one SecureDataSource, passing inserts, updates and deletes straight
 * through. Every query maps the data source's full-list flow, so each emission filters the whole
 * list in memory. The two resolution helpers are the only methods that read and then write.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.SecurityAlert
import com.meltavan.core.data.model.SecurityAlertType
import com.meltavan.core.data.model.SecuritySeverity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Implementation of the security alert repository.
 * Uses SecureDataSource for CRUD operations.
 */
class SecurityAlertRepositoryImpl(
    private val dataSource: SecureDataSource<SecurityAlert>
) : SecurityAlertRepository {

    override fun getAll(): Flow<List<SecurityAlert>> = dataSource.getAll()

    /**
     * Emits null while no alert has this id; if ids repeat, the first match in list order is
     * returned.
     */
    override fun getById(id: String): Flow<SecurityAlert?> {
        return dataSource.getAll().map { alerts ->
            alerts.find { it.id == id }
        }
    }

    override suspend fun insert(item: SecurityAlert) = dataSource.insert(item)

    override suspend fun update(item: SecurityAlert) = dataSource.update(item)

    override suspend fun delete(id: String) = dataSource.delete(id)

    override suspend fun deleteAll() = dataSource.deleteAll()

    override fun getAlertsByType(type: SecurityAlertType): Flow<List<SecurityAlert>> {
        return dataSource.getAll().map { alerts ->
            alerts.filter { it.type == type }
        }
    }

    override fun getAlertsBySeverity(severity: SecuritySeverity): Flow<List<SecurityAlert>> {
        return dataSource.getAll().map { alerts ->
            alerts.filter { it.severity == severity }
        }
    }

    override fun getUnresolvedAlerts(): Flow<List<SecurityAlert>> {
        return dataSource.getAll().map { alerts ->
            alerts.filter { !it.isResolved }
        }
    }

    override fun getCriticalAlerts(): Flow<List<SecurityAlert>> {
        // Requires both conditions, so a resolved CRITICAL alert is excluded here but still
        // appears in getAlertsBySeverity(CRITICAL).
        return dataSource.getAll().map { alerts ->
            alerts.filter { it.severity == SecuritySeverity.CRITICAL && !it.isResolved }
        }
    }

    // Neither write is a suspend function in the interface, so each blocks the calling thread
    // until the data source is done.
    override fun markAlertAsResolved(alertId: String) {
        // An unknown id updates nothing and raises no error; the copy changes only isResolved.
        runBlocking { dataSource.getById(alertId)?.let { dataSource.update(it.copy(isResolved = true)) } }
    }

    override fun clearResolvedAlerts() {
        // first() takes a single snapshot, then deletes one at a time, so a failing delete stops
        // the loop after earlier deletions have already happened.
        runBlocking { dataSource.getAll().first().filter { it.isResolved }.forEach { dataSource.delete(it.id) } }
    }
}
