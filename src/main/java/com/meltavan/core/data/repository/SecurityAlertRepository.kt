/*
 * Declares the alert repository contract, which adds filtered alert streams and resolution
 * handling to the generic storage operations.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.SecurityAlert
import com.meltavan.core.data.model.SecurityAlertType
import com.meltavan.core.data.model.SecuritySeverity
import kotlinx.coroutines.flow.Flow

interface SecurityAlertRepository : SecureRepository<SecurityAlert> {
    fun getUnresolvedAlerts(): Flow<List<SecurityAlert>>
    fun getAlertsByType(type: SecurityAlertType): Flow<List<SecurityAlert>>
    fun getAlertsBySeverity(severity: SecuritySeverity): Flow<List<SecurityAlert>>
    fun getCriticalAlerts(): Flow<List<SecurityAlert>>
    /**
     * Unlike the inherited writes, this and clearResolvedAlerts are not suspend functions and
     * return nothing.
     */
    fun markAlertAsResolved(alertId: String)
    fun clearResolvedAlerts()
}
