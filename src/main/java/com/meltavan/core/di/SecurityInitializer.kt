/*
 * Prepares cryptographic keys on the IO dispatcher: it makes sure a keystore AES key exists,
 * checks that it can be read back, then generates Kyber and Dilithium key pairs. A failed step
 * only logs a warning and the next step still runs, so the result is success unless one of the
 * calls throws. A thrown exception is logged and returned as a failure Result instead of
 * propagating.
 */
package com.meltavan.core.di

import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.crypto.TraditionalCrypto
import com.meltavan.core.security.AndroidKeystoreManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

@Singleton
class SecurityInitializer @Inject constructor(
    private val androidKeystoreManager: AndroidKeystoreManager,
    private val traditionalCrypto: TraditionalCrypto,
    private val postQuantumCrypto: PostQuantumCrypto
) {

    /**
     * Must be called from a coroutine; withContext moves the keystore and key-generation work onto
     * the IO pool and the caller resumes with the Result.
     */
    suspend fun initialize(): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            Timber.d("Initializing security components...")

            // Generate Android Keystore key if needed
            if (!androidKeystoreManager.hasKey()) {
                // Runs only when hasKey() reports no key, so an existing keystore key is kept
                // across calls.
                val keyResult = androidKeystoreManager.generateAesKey()
                if (keyResult.isFailure) {
                    Timber.w("Failed to generate Android Keystore key: ${keyResult.exceptionOrNull()?.message}")
                } else {
                    Timber.d("Android Keystore key generated successfully")
                }
            } else {
                Timber.d("Android Keystore key already exists")
            }

            // Verify Android Keystore key is accessible
            val aesKeyResult = androidKeystoreManager.getAesKey()
            // A failed read is logged but does not stop initialization.
            if (aesKeyResult.isFailure) {
                Timber.w("Failed to retrieve Android Keystore key: ${aesKeyResult.exceptionOrNull()?.message}")
            }

            // Generate Kyber key pair
            val kyberKeyResult = postQuantumCrypto.generateKyberKeyPair()
            // Unlike the keystore key, a Kyber pair is generated on every call with no existence
            // check, and the returned pair is used only for logging here.
            if (kyberKeyResult.isFailure) {
                Timber.w("Failed to generate Kyber key pair: ${kyberKeyResult.exceptionOrNull()?.message}")
            } else {
                Timber.d("Kyber key pair generated successfully")
            }

            // Generate Dilithium key pair
            val dilithiumKeyResult = postQuantumCrypto.generateDilithiumKeyPair()
            if (dilithiumKeyResult.isFailure) {
                Timber.w("Failed to generate Dilithium key pair: ${dilithiumKeyResult.exceptionOrNull()?.message}")
            } else {
                Timber.d("Dilithium key pair generated successfully")
            }

            Timber.d("Security components initialized successfully")
            // Reached even when steps above failed, since those failures only log warnings.
            Result.success(Unit)

        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize security components")
            // Only exceptions thrown by the calls above land here; failures reported inside a
            // returned Result never do.
            Result.failure(e)
        }
    }
}
