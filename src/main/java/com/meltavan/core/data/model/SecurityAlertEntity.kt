/*
 * Room row for security alerts that stores type and severity as enum name strings and converts to
 * and from the in-memory model.
 */
package com.meltavan.core.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "security_alerts")
data class SecurityAlertEntity(@PrimaryKey val id: String, @ColumnInfo(name = "alertType") val type: String, val message: String, val severity: String, val timestamp: Date, val isResolved: Boolean = false, val mitigationAction: String? = null, val resolvedAt: Long? = null) {
    /**
     * valueOf throws IllegalArgumentException if a stored type or severity string no longer
     * matches a constant name.
     */
    fun toModel(): SecurityAlert = SecurityAlert(id = id, type = SecurityAlertType.valueOf(type), message = message, severity = SecuritySeverity.valueOf(severity), timestamp = timestamp, isResolved = isResolved, mitigationAction = mitigationAction)
    /**
     * The model has no resolvedAt, so toModel drops it and fromModel leaves it null.
     */
    companion object { fun fromModel(m: SecurityAlert) = SecurityAlertEntity(id = m.id, type = m.type.name, message = m.message, severity = m.severity.name, timestamp = m.timestamp, isResolved = m.isResolved, mitigationAction = m.mitigationAction) }
}
