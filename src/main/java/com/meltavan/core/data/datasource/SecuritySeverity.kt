/*
 * Four severity levels whose ordinals rise from LOW to CRITICAL.
 */
package com.meltavan.core.data.datasource

enum class SecuritySeverity {
    LOW,
    MEDIUM,
    HIGH,
    CRITICAL
}
