/*
 * Alert categories; their names are persisted as text, so renaming one breaks stored rows.
 */
package com.meltavan.core.data.model

enum class SecurityAlertType {
    DATA_EXFILTRATION, NETWORK_INTERCEPTION, DEVICE_COMPROMISE,
    KEY_EXTRACTION, UNAUTHORIZED_ACCESS
}
