package com.meltavan.core.data.preferences

/**
 * Peer-discovery mode selector: [ALWAYS], [SCREEN_ON] or [MANUAL].
 *
 * @property label Short name shown on the settings chip
 * @property summary One-line explanation shown under the label
 */
enum class NsdDiscoveryMode(val label: String, val summary: String) {
    ALWAYS("Always", "Scan all the time"),
    SCREEN_ON("Screen on", "Scan while the screen is on"),
    MANUAL("Manual", "Only during Find Nearby")
}
