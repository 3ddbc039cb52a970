/*
 * Holds security alerts in memory as one immutable list inside a state flow. Each write replaces
 * the whole list, so collectors of getAll and of every filtered query receive the new contents
 * after each change.
 */
package com.meltavan.core.data.datasource

import com.meltavan.core.data.model.SecurityAlert
import com.meltavan.core.data.model.SecurityAlertType
import com.meltavan.core.data.model.SecuritySeverity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class SecurityAlertDataSource {
    
    /**
     * New collectors get the current list at once, and that list starts empty.
     */
    private val alerts = MutableStateFlow<List<SecurityAlert>>(emptyList())
    
    fun getAll(): Flow<List<SecurityAlert>> = alerts
    
    fun getById(id: String): Flow<SecurityAlert?> {
        // Emits null while no alert has the id; if ids repeat, the first match in list order wins.
        return alerts.map { list -> list.find { it.id == id } }
    }
    
    suspend fun insert(item: SecurityAlert) {
        alerts.value = alerts.value + item
    }
    
    suspend fun update(item: SecurityAlert) {
        // Replaces every alert with a matching id; if none matches, nothing is added.
        alerts.value = alerts.value.map { if (it.id == item.id) item else it }
    }
    
    suspend fun delete(id: String) {
        alerts.value = alerts.value.filter { it.id != id }
    }
    
    suspend fun deleteAll() {
        alerts.value = emptyList()
    }
    
    fun getAlertsByType(type: SecurityAlertType): Flow<List<SecurityAlert>> = alerts.map { list ->
        list.filter { it.type == type }
    }
    
    fun getAlertsBySeverity(severity: SecuritySeverity): Flow<List<SecurityAlert>> = alerts.map { list ->
        list.filter { it.severity == severity }
    }
    
    fun getUnresolvedAlerts(): Flow<List<SecurityAlert>> = alerts.map { list ->
        list.filter { !it.isResolved }
    }
    
    fun getCriticalAlerts(): Flow<List<SecurityAlert>> = alerts.map { list ->
        list.filter { it.severity == SecuritySeverity.CRITICAL && !it.isResolved }
    }
    
    fun markAlertAsResolved(alertId: String) {
        alerts.value = alerts.value.map { 
            if (it.id == alertId) it.copy(isResolved = true) else it 
        }
    }
    
    fun clearResolvedAlerts() {
        alerts.value = alerts.value.filter { !it.isResolved }
    }
}
