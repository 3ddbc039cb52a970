/*
 * Kinds of detected security threat, each paired with a fixed English description given through
 * the constructor.
 */
package com.meltavan.core.security

enum class SecurityThreat(val description: String) {
    DATA_EXFILTRATION("Data exfiltration detected"),
    NETWORK_INTERCEPTION("Network interception detected"),
    DEVICE_COMPROMISE("Device compromise detected"),
    KEY_EXTRACTION("Key extraction detected"),
    UNAUTHORIZED_ACCESS("Unauthorized access detected")
}
