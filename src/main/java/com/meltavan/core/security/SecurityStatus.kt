/*
 * Three levels of overall security state, ordered from SECURE to CRITICAL.
 */
package com.meltavan.core.security

enum class SecurityStatus {
    SECURE,
    WARNING,
    CRITICAL
}
