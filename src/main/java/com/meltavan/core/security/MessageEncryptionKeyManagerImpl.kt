/*
 * Keeps one message key reachable by two routes and loads it into the shared MessageKeyHolder on
 * unlock. initializeOnFirstPin writes the salt and both wrapped copies in one preferences commit.
 * unlockWithPin rederives the wrapping key from the PIN and the stored salt, unlockWithBiometric
 * fetches the Keystore key, and both go through unlock, where the GCM tag check rejects a wrong
 * key. lock clears only memory, while wipe also clears every preference, so isInitialized turns
 * false and the next first PIN makes a fresh key.
 */
package com.meltavan.core.security

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.Key
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stores a random 32-byte message key twice: wrapped under a key derived from the PIN
 * ([PinHasher]) and wrapped under an Android Keystore key for biometric unlock. Each wrapped copy
 * is IV(12) || AES-GCM ciphertext, Base64 in private preferences.
 */
@Singleton
class MessageEncryptionKeyManagerImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val keyHolder: MessageKeyHolder
) : MessageEncryptionKeyManager {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun isInitialized(): Boolean = prefs.contains(KEY_PIN_WRAPPED)

    override fun initializeOnFirstPin(pin: String): Result<Unit> = runCatching {
        // A later PIN wraps the key it finds unlocked; a locked key stays wrapped as it is.
        val held = keyHolder.get()
        // With no key in memory and copies already stored, rewrapping would replace the stored
        // message key with a new random one, so nothing is written.
        if (held == null && isInitialized()) return@runCatching
        // held is a copy, because MessageKeyHolder.get copies, so the zeroing in finally never
        // touches the holder's own key.
        val messageKey = held ?: ByteArray(32).also { SecureRandom().nextBytes(it) }
        try {
            val salt = PinHasher.randomSalt()
            prefs.edit()
                .putString(KEY_PIN_SALT, encode(salt))
                .putString(KEY_PIN_WRAPPED, encode(wrap(pinKey(pin, salt), messageKey)))
                .putString(KEY_BIO_WRAPPED, encode(wrap(biometricKey(create = true), messageKey)))
                .commit()
            // set stores its own copy, so the key stays unlocked after messageKey is zeroed below.
            keyHolder.set(messageKey)
        } finally {
            messageKey.fill(0)
        }
    }

    override fun unlockWithPin(pin: String): Result<Unit> = runCatching {
        // A missing salt means no PIN copy was ever written; error makes the Result a failure
        // instead of throwing to the caller.
        val salt = decode(prefs.getString(KEY_PIN_SALT, null) ?: error("Message key not initialized"))
        unlock(pinKey(pin, salt), KEY_PIN_WRAPPED)
    }

    override fun unlockWithBiometric(): Result<Unit> = runCatching {
        unlock(biometricKey(create = false), KEY_BIO_WRAPPED)
    }

    override fun lock() = keyHolder.clear()

    override fun wipe() {
        keyHolder.clear()
        prefs.edit().clear().commit()
    }

    private fun unlock(wrappingKey: Key, prefKey: String) {
        val wrapped = decode(prefs.getString(prefKey, null) ?: error("Message key not initialized"))
        val cipher = Cipher.getInstance(AES_MODE)
        // The first 12 bytes of the stored value are the IV, and the rest is the ciphertext with
        // its 128-bit tag; a wrong wrapping key fails the tag check in doFinal, so nothing reaches
        // the holder.
        cipher.init(Cipher.DECRYPT_MODE, wrappingKey, GCMParameterSpec(128, wrapped, 0, 12))
        val messageKey = cipher.doFinal(wrapped, 12, wrapped.size - 12)
        keyHolder.set(messageKey)
        messageKey.fill(0)
    }

    private fun wrap(wrappingKey: Key, messageKey: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AES_MODE)
        // No IV is passed, so the cipher picks a fresh one, which is prepended below so that
        // unlock can read it back.
        cipher.init(Cipher.ENCRYPT_MODE, wrappingKey)
        return cipher.iv + cipher.doFinal(messageKey)
    }

    /**
     * The PIN hash bytes are used directly as the AES wrapping key.
     */
    private fun pinKey(pin: String, salt: ByteArray) = SecretKeySpec(PinHasher.deriveHash(pin, salt), "AES")

    /** The Keystore key that wraps the biometric copy; it needs no user authentication per use. */
    private fun biometricKey(create: Boolean): SecretKey {
        if (create) {
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER)
            generator.init(
                KeyGenParameterSpec.Builder(
                    BIOMETRIC_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()
            )
            return generator.generateKey()
        }
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
        return keyStore.getKey(BIOMETRIC_KEY_ALIAS, null) as? SecretKey
            ?: error("Biometric message key not found")
    }

    private fun encode(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)

    private fun decode(text: String) = Base64.getDecoder().decode(text)

    companion object {
        private const val PREFS_NAME = "message_key"
        private const val KEY_PIN_SALT = "pin_salt"
        private const val KEY_PIN_WRAPPED = "pin_wrapped"
        private const val KEY_BIO_WRAPPED = "biometric_wrapped"
        private const val AES_MODE = "AES/GCM/NoPadding"
        private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        private const val BIOMETRIC_KEY_ALIAS = "MessageKeyBiometric"
    }
}
