package com.meltavan.core.data.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the onion address; used from [UserIdentityRepository.storeOnionAddress]
 * inside [androidx.datastore.preferences.core.edit].
 *
 * @param address The `.onion` hostname to persist
 */
internal fun MutablePreferences.storeOnionAddress(address: String) {
    // Stored as given, with no trimming or check, replacing any earlier address.
    this[UserIdentityRepository.KEY_ONION_ADDRESS] = address
}
