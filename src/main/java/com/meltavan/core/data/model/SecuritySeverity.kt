/*
 * Severity levels declared from lowest to highest; their names are persisted as text.
 */
package com.meltavan.core.data.model

enum class SecuritySeverity {
    LOW, MEDIUM, HIGH, CRITICAL
}
