package com.meltavan.core.data.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

/** DataStore instance for general user settings. */
internal val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "user_settings"
)
