package com.meltavan.core.data.preferences

import androidx.datastore.preferences.core.MutablePreferences

import java.util.UUID

/**
 * Ensure the device-ID field is populated.
 *
 * Called by [UserIdentityRepository.migrateDeviceIdIfNeeded]() and only acts when an identity
 * already exists (user_id is present and not blank) but the device ID is missing or blank.
 * Writes a fresh random [UUID] in that case.
 */
internal fun migrateDeviceIdPrefs(prefs: MutablePreferences) {
    val userId = prefs[UserIdentityRepository.KEY_USER_ID]
    // A blank user_id counts as no identity. An existing device ID is never replaced, so repeated
    // calls change nothing.
    if (!userId.isNullOrBlank() && prefs[UserIdentityRepository.KEY_DEVICE_ID].isNullOrBlank()) {
        prefs[UserIdentityRepository.KEY_DEVICE_ID] = UUID.randomUUID().toString()
    }
}
