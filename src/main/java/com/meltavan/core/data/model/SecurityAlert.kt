/*
 * Immutable in-memory security alert; it is not resolved and has no mitigation action unless set.
 */
package com.meltavan.core.data.model

import java.util.Date

data class SecurityAlert(
    val id: String,
    val type: SecurityAlertType,
    val message: String,
    val severity: SecuritySeverity,
    val timestamp: Date,
    val isResolved: Boolean = false,
    val mitigationAction: String? = null
)
