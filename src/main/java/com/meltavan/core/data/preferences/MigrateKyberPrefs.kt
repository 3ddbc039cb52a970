package com.meltavan.core.data.preferences

import androidx.datastore.preferences.core.MutablePreferences

import java.util.Base64

/**
 * Generate and persist a Kyber key pair for installs that lack one.
 *
 * Called by [UserIdentityRepository.migrateKyberIfNeeded]() and only acts when an identity
 * already exists (display_name + user_id + public_key are all present) but
 * [UserIdentityRepository.KEY_KYBER_PUBLIC_KEY] is absent or blank. Both keys are
 * written Base64-encoded in the same edit.
 *
 * @param repository  Repository whose [UserIdentityRepository.postQuantumCrypto] is used for generation.
 */
internal suspend fun migrateKyberPrefs(
    prefs: MutablePreferences,
    repository: UserIdentityRepository
) {
    // Only presence is checked here, so a stored but blank value still counts as an identity.
    val hasIdentity = prefs[UserIdentityRepository.KEY_USER_ID] != null &&
            prefs[UserIdentityRepository.KEY_DISPLAY_NAME] != null &&
            prefs[UserIdentityRepository.KEY_PUBLIC_KEY] != null
    // A blank public key counts as missing and triggers generation of a whole new pair.
    val hasKyberKey = !prefs[UserIdentityRepository.KEY_KYBER_PUBLIC_KEY].isNullOrBlank()

    if (hasIdentity && !hasKyberKey) {
        // On failure this throws out of the edit block, so nothing from this edit is committed and
        // the key stays missing.
        val keyPair = repository.postQuantumCrypto.generateKyberKeyPair().getOrThrow()
        prefs[UserIdentityRepository.KEY_KYBER_PUBLIC_KEY]  = Base64.getEncoder().encodeToString(keyPair.publicKey)
        // The private key is written only together with its public key, so the pair always
        // matches.
        prefs[UserIdentityRepository.KEY_KYBER_PRIVATE_KEY] = Base64.getEncoder().encodeToString(keyPair.privateKey)
    }
}
