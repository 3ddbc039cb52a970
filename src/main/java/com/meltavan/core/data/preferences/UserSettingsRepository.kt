/*
 * Reads the user settings kept in settingsDataStore as one stream of UserSettings values and
 * writes each setting back through its own suspend setter. The read side fills in defaults for
 * absent keys. Enums are stored by their constant name and matched back to a constant on read.
 * Each setter runs a DataStore edit, which makes it one atomic update that the settings stream
 * then emits.
 */
package com.meltavan.core.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Aggregated user-facing settings read from a single DataStore. */
@Singleton
class UserSettingsRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * These key strings are the names under which values are saved. A value saved under a former
     * name is no longer read, and its field falls back to the default.
     */
    companion object {
        val KEY_DISPLAY_NAME        = stringPreferencesKey("display_name")
        val KEY_PRIVACY_MODE        = booleanPreferencesKey("privacy_mode")
        val KEY_AUTO_DELETE         = booleanPreferencesKey("auto_delete")
        val KEY_THEME               = stringPreferencesKey("theme")
        val KEY_RSS_INTERVAL        = intPreferencesKey("rss_refresh_interval")
        val KEY_NSD_MODE            = stringPreferencesKey("nsd_mode")
        val KEY_SEND_READ_RECEIPTS  = booleanPreferencesKey("send_read_receipts")
    }

    /**
     * A stored enum name that matches no constant falls back to the default. For example, a stored
     * theme of "OLD" yields AppTheme.SYSTEM.
     */
    val settings: Flow<UserSettings> = context.settingsDataStore.data.map { prefs ->
        UserSettings(
            displayName        = prefs[KEY_DISPLAY_NAME]  ?: "Me",
            privacyMode        = prefs[KEY_PRIVACY_MODE]  ?: false,
            autoDeleteMessages = prefs[KEY_AUTO_DELETE]   ?: false,
            theme              = AppTheme.entries.firstOrNull { it.name == prefs[KEY_THEME] } ?: AppTheme.SYSTEM,
            rssRefreshIntervalMinutes = prefs[KEY_RSS_INTERVAL] ?: 30,
            nsdMode            = NsdDiscoveryMode.entries.firstOrNull { it.name == prefs[KEY_NSD_MODE] } ?: NsdDiscoveryMode.SCREEN_ON,
            sendReadReceipts   = prefs[KEY_SEND_READ_RECEIPTS] ?: false
        )
    }

    /** The same stream as [settings], for the callers that read it through a function. */
    @JvmName("settingsFlow")
    fun getSettings(): Flow<UserSettings> = settings

    /**
     * The name is trimmed and cut to 64 characters, and a blank name becomes "Me". For example, "
     * Ana  " is saved as "Ana", and "   " is saved as "Me", the same value the read side uses as
     * its default.
     */
    suspend fun setDisplayName(name: String) =
        context.settingsDataStore.edit { it[KEY_DISPLAY_NAME] = name.trim().take(64).ifBlank { "Me" } }

    suspend fun setPrivacyMode(enabled: Boolean) =
        context.settingsDataStore.edit { it[KEY_PRIVACY_MODE] = enabled }

    suspend fun setAutoDeleteMessages(enabled: Boolean) =
        context.settingsDataStore.edit { it[KEY_AUTO_DELETE] = enabled }

    suspend fun setTheme(theme: AppTheme) =
        context.settingsDataStore.edit { it[KEY_THEME] = theme.name }

    suspend fun setRssRefreshInterval(minutes: Int) =
        context.settingsDataStore.edit { it[KEY_RSS_INTERVAL] = minutes }

    suspend fun setNsdMode(mode: NsdDiscoveryMode) =
        context.settingsDataStore.edit { it[KEY_NSD_MODE] = mode.name }

    suspend fun setSendReadReceipts(enabled: Boolean) =
        context.settingsDataStore.edit { it[KEY_SEND_READ_RECEIPTS] = enabled }
}
