package com.meltavan.core.data.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the display name, trimmed and cut to 64 characters; a blank name becomes "User".
 * Used from [UserIdentityRepository.updateDisplayName] inside
 * [androidx.datastore.preferences.core.edit].
 *
 * @param name Raw display name from the user's settings UI
 */
internal fun MutablePreferences.updateDisplayName(name: String) {
    // Trimming first keeps padding out of the 64-char cap: "  Ann  " stores "Ann"; "   " stores
    // "User".
    this[UserIdentityRepository.KEY_DISPLAY_NAME] = name.trim().take(64).ifBlank { "User" }
}
