package com.meltavan.core.data.preferences

import androidx.datastore.preferences.core.MutablePreferences

/** Wipe all identity preferences from [prefs]. Called by [UserIdentityRepository.clearIdentity](). */
internal fun clearIdentityPrefs(prefs: MutablePreferences) {
    // This empties every key in the DataStore file, not only the identity keys written by
    // writeIdentityPrefs.
    prefs.clear()
}
