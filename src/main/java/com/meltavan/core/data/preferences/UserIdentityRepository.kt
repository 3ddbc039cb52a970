package com.meltavan.core.data.preferences

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.model.RecoveryBundle
import com.meltavan.core.data.model.UserIdentity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * @param context            Application context for DataStore access.
 * @param postQuantumCrypto  Provides post-quantum key pair generation.
 */
@Singleton
class UserIdentityRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val postQuantumCrypto: PostQuantumCrypto
) {

    // ── Keys ───────────────────────────────────────────────────────────────

    companion object {
        /** Alias used in Android Keystore for the EC-P256 identity signing key. */
        const val IDENTITY_KEY_ALIAS = "meltavan_identity_key"

        internal val KEY_USER_ID              = stringPreferencesKey("identity_user_id")
        internal val KEY_DISPLAY_NAME         = stringPreferencesKey("identity_display_name")
        internal val KEY_PUBLIC_KEY           = stringPreferencesKey("identity_public_key")    // EC-P256 (Base64)
        internal val KEY_KYBER_PUBLIC_KEY     = stringPreferencesKey("identity_kyber_public_key")
        internal val KEY_KYBER_PRIVATE_KEY    = stringPreferencesKey("identity_kyber_private_key")
        internal val KEY_DILITHIUM_PUBLIC_KEY  = stringPreferencesKey("identity_dilithium_public_key")
        internal val KEY_DILITHIUM_PRIVATE_KEY = stringPreferencesKey("identity_dilithium_private_key")
        internal val KEY_ONION_ADDRESS        = stringPreferencesKey("identity_onion_address")
        internal val KEY_DEVICE_ID            = stringPreferencesKey("identity_device_id")
    }

    // ── State flow ────────────────────────────────────────────────────────────

    /** Reactive stream of the local identity, or null if not yet created. */
    fun getIdentity(): Flow<UserIdentity?> = UserIdentityRepositoryMapFlow(context.identityDataStore.data)

    // ── Create ────────────────────────────────────────────────────────────────

    suspend fun createIdentity(displayName: String): Result<UserIdentity> =
        withContext(Dispatchers.IO) {
            runCatching {
                // userId and deviceId are independent random UUIDs.
                val userId = UUID.randomUUID().toString()

                // Generate/retrieve the EC-P256 keypair from Android Keystore (identity signing)
                val ecPublicKey = generateOrGetEcKeypair()

                // Generate Kyber keypair (post-quantum KEM)
                val kyberKp         = postQuantumCrypto.generateKyberKeyPair().getOrThrow()
                // java.util.Base64 uses the standard alphabet with padding. Decoders elsewhere
                // must match.
                val kyberPublicKey  = Base64.getEncoder().encodeToString(kyberKp.publicKey)

                // Generate Dilithium keypair (post-quantum digital signature)
                val dilithiumKp        = postQuantumCrypto.generateDilithiumKeyPair().getOrThrow()
                val dilithiumPublicKey = Base64.getEncoder().encodeToString(dilithiumKp.publicKey)

                // Generate a random local device ID
                val deviceId = UUID.randomUUID().toString()

                val identity = UserIdentity(
                    userId    = userId,
                    displayName           = displayName.trim().take(64).ifBlank { "User" },
                    publicKey             = ecPublicKey,
                    kyberPublicKey        = kyberPublicKey,
                    dilithiumPublicKey    = dilithiumPublicKey,
                    deviceId              = deviceId
                )

                val kyberPrivateKeyBase64     = Base64.getEncoder().encodeToString(kyberKp.privateKey)
                val dilithiumPrivateKeyBase64 = Base64.getEncoder().encodeToString(dilithiumKp.privateKey)

                // All keys are committed in one atomic edit, so collectors of identity see either
                // the previous identity or the complete new one. Any key-generation failure
                // happens before this point and leaves stored data unchanged. The onion address is
                // not touched here.
                context.identityDataStore.edit { prefs ->
                    writeIdentityPrefs(
                        prefs, identity, kyberPublicKey, kyberPrivateKeyBase64,
                        dilithiumPublicKey, dilithiumPrivateKeyBase64, deviceId
                    )
                }

                identity
            }
        }

    suspend fun clearIdentity() {
        // This removes every identity key, including the onion address. It does not remove the
        // Keystore EC entry.
        context.identityDataStore.edit { clearIdentityPrefs(it) }
    }

    suspend fun updateDisplayName(name: String) {
        context.identityDataStore.edit { it.updateDisplayName(name) }
    }

    /**
     * Returns the raw Kyber private key bytes stored in the identity DataStore.
     *
     * @return Result containing the key bytes, or a failure if not yet generated.
     */
    suspend fun getKyberPrivateKey(): Result<ByteArray> =
        withContext(Dispatchers.IO) {
            runCatching {
                // The DataStore snapshot is read once, at the time of the call. Later changes are
                // not observed.
                val b64 = context.identityDataStore.data.first()[KEY_KYBER_PRIVATE_KEY]
                    ?: error("No Kyber private key found — identity not created yet")
                // Malformed Base64 throws IllegalArgumentException, which is returned as a failed
                // Result.
                Base64.getDecoder().decode(b64)
            }
        }

    /**
     * Returns the raw Dilithium private key bytes stored in the identity DataStore.
     */
    suspend fun getDilithiumPrivateKey(): Result<ByteArray> =
        withContext(Dispatchers.IO) {
            runCatching {
                val b64 = context.identityDataStore.data.first()[KEY_DILITHIUM_PRIVATE_KEY]
                    ?: error("No Dilithium private key — identity not created yet")
                Base64.getDecoder().decode(b64)
            }
        }

    /**
     * Returns the Base64-encoded Dilithium private key string.
     * Returns an empty string if not yet generated.
     */
    suspend fun getDilithiumPrivateKeyB64(): String = withContext(Dispatchers.IO) {
        // Absence yields an empty string here, whereas getDilithiumPrivateKey returns a failure.
        context.identityDataStore.data.first()[KEY_DILITHIUM_PRIVATE_KEY] ?: ""
    }

    /**
     * For identities without a Kyber public key, generate a Kyber keypair and
     * persist it. Safe to call multiple times — skips if already present.
     */
    suspend fun migrateKyberIfNeeded() = withContext(Dispatchers.IO) {
        context.identityDataStore.edit { prefs ->
            // Generating inside the edit transform keeps the check and the write in one
            // serialized transaction, so concurrent calls cannot generate two keypairs. A throw
            // aborts the edit without writing. Because there is no runCatching here, it reaches
            // the caller.
            migrateKyberPrefs(prefs, this@UserIdentityRepository)
        }
    }

    /**
     * For identities without a Dilithium public key, generate a Dilithium keypair
     * and persist it. Safe to call multiple times.
     *
     * Failures are returned as a failed Result.
     */
    suspend fun migrateDilithiumIfNeeded(): Result<Preferences> =
        withContext(Dispatchers.IO) {
            runCatching {
                // A throw aborts the edit and is returned as a failed Result. On success the
                // Result carries the updated Preferences.
                context.identityDataStore.edit { prefs ->
                    migrateDilithiumPrefs(prefs, this@UserIdentityRepository)
                }
            }
        }

    /**
     * Generates a random device ID for identities that lack one.
     * Safe to call multiple times — skips if already present.
     */
    suspend fun migrateDeviceIdIfNeeded() = withContext(Dispatchers.IO) {
        // Runs inside the edit, so the check and the write are atomic.
        context.identityDataStore.edit { prefs -> migrateDeviceIdPrefs(prefs) }
    }

    /** Stores the .onion address. */
    suspend fun storeOnionAddress(address: String) {
        context.identityDataStore.edit { it.storeOnionAddress(address) }
    }

    /**
     * Signs [data] using the EC-P256 private key stored in Android Keystore.
     *
     * @return Result containing the DER-encoded signature, or failure if keystore unavailable.
     */
    fun sign(data: ByteArray): Result<ByteArray> = runCatching {
        // load(null) must run before the AndroidKeyStore instance can be queried.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
        // If the alias is missing, getEntry returns null and this cast throws. runCatching turns
        // that into a failed Result.
        val entry    = keyStore.getEntry(IDENTITY_KEY_ALIAS, null) as KeyStore.PrivateKeyEntry
        // SHA-256 must match the digest authorised in generateOrGetEcKeypair, or Keystore refuses
        // to init the key.
        Signature.getInstance("SHA256withECDSA").apply {
            initSign(entry.privateKey)
            update(data)
        }.sign()
    }

    /**
     * Restores identity material from a recovery bundle.
     *
     *  - Deletes the existing Keystore EC entry (the bundle does not contain the private key,
     *    as Android Keystore keys cannot be exported).
     *  - Creates a fresh Keystore EC keypair and stores its public key.
     *  - Stores the bundle's keys and display name together with a new random device ID.
     */
    suspend fun restoreFromBundle(bundle: RecoveryBundle): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Delete stale Keystore EC key — best-effort; proceed on failure.
                runCatching {
                    // Deletion failures are swallowed by this inner runCatching. If the entry
                    // survives, generateOrGetEcKeypair below finds the alias and reuses the old
                    // key instead of creating one.
                    val ks = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
                    ks.deleteEntry(IDENTITY_KEY_ALIAS)
                }
                // Generate a fresh Keystore EC identity signing keypair.
                val ecPublicKeyBase64 = generateOrGetEcKeypair()
                // Fresh random device ID — the bundle does not carry one.
                val deviceId = UUID.randomUUID().toString()

                context.identityDataStore.edit { prefs ->
                    restoreBundlePrefs(prefs, bundle, ecPublicKeyBase64, deviceId)
                }
                Unit
            }
        }

    // ── Android Keystore ───────────────────────────────────────────────────────

    /**
     * Generates EC-P256 keypair in Android Keystore if it doesn't exist yet.
     * Returns the Base64-encoded X.509 public key.
     */
    private fun generateOrGetEcKeypair(): String {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }

        // A key is generated only when the alias is absent. Repeated createIdentity calls,
        // including after clearIdentity, keep the same EC keypair and public key.
        if (!keyStore.containsAlias(IDENTITY_KEY_ALIAS)) {
            val kpg = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore"
            )
            kpg.initialize(
                KeyGenParameterSpec.Builder(
                    IDENTITY_KEY_ALIAS,
                    KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
                )
                    .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build()
            )
            kpg.generateKeyPair()
        }

        // The public key is read from the certificate Android Keystore creates with the keypair.
        // Its encoded form is X.509 SubjectPublicKeyInfo.
        val publicKey = keyStore.getCertificate(IDENTITY_KEY_ALIAS).publicKey
        return Base64.getEncoder().encodeToString(publicKey.encoded)
    }
}
