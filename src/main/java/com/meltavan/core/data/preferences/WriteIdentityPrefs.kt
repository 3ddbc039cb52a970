/*
 * Stores a new identity and its key strings in one DataStore edit, one preference per value, with
 * each value written as given.
 */
package com.meltavan.core.data.preferences

import androidx.datastore.preferences.core.MutablePreferences

import com.meltavan.core.data.model.UserIdentity

/** Write a complete new identity into [prefs]. Called by [UserIdentityRepository.createIdentity](). */
internal fun writeIdentityPrefs(
    prefs: MutablePreferences,
    identity: UserIdentity,
    kyberPub: String,
    kyberPrivB64: String,
    dilPub: String,
    dilPrivB64: String,
    deviceId: String
) {
    // Writing user_id, display_name and public_key marks an identity as present for the Kyber and
    // Dilithium migrations.
    prefs[UserIdentityRepository.KEY_USER_ID]               = identity.userId
    prefs[UserIdentityRepository.KEY_DISPLAY_NAME]          = identity.displayName
    prefs[UserIdentityRepository.KEY_PUBLIC_KEY]            = identity.publicKey
    // A blank kyberPub or dilPub would let the matching migration replace that key pair.
    prefs[UserIdentityRepository.KEY_KYBER_PUBLIC_KEY]      = kyberPub
    prefs[UserIdentityRepository.KEY_KYBER_PRIVATE_KEY]     = kyberPrivB64
    prefs[UserIdentityRepository.KEY_DILITHIUM_PUBLIC_KEY]  = dilPub
    prefs[UserIdentityRepository.KEY_DILITHIUM_PRIVATE_KEY] = dilPrivB64
    // A non-blank deviceId stops migrateDeviceIdPrefs from replacing it with a random UUID.
    prefs[UserIdentityRepository.KEY_DEVICE_ID]             = deviceId
}
