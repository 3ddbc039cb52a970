package com.meltavan.core.data.preferences

/**
 * User-configurable application settings.
 *
 * @property displayName User's chosen display name
 * @property privacyMode Privacy mode switch
 * @property autoDeleteMessages Whether messages are deleted automatically
 * @property theme User's preferred app theme
 * @property rssRefreshIntervalMinutes How often RSS feed headlines are refreshed. Default: 30 minutes.
 * @property nsdMode When to maintain local service discovery, if at all
 * @property sendReadReceipts Whether to send read receipts. Default false.
 */
data class UserSettings(
    val displayName: String = "Me",
    val privacyMode: Boolean = false,
    val autoDeleteMessages: Boolean = false,
    val theme: AppTheme = AppTheme.SYSTEM,
    val rssRefreshIntervalMinutes: Int = 30,
    val nsdMode: NsdDiscoveryMode = NsdDiscoveryMode.SCREEN_ON,
    val sendReadReceipts: Boolean = false
)
