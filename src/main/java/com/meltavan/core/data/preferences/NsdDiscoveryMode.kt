package com.meltavan.core.data.preferences

/**
 * Peer-discovery mode selector: [ALWAYS], [SCREEN_ON] or [MANUAL].
 */
enum class NsdDiscoveryMode { ALWAYS, SCREEN_ON, MANUAL }
