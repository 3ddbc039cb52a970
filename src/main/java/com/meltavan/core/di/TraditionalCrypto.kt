/*
 * Wraps JDK cryptography in suspending functions that run on the IO dispatcher and return Result
 * instead of throwing. AES-GCM encryption prepends a fresh random IV to each output, and decrypt
 * splits that IV back off. Hybrid encryption builds on both: it generates a one-off AES key, seals
 * the data with encrypt, wraps the key with RSA-OAEP and puts the wrapped key first, which
 * decryptHybrid reverses before delegating to decrypt. One SecureRandom instance serves key
 * generation and IV creation, while signing and verifying use Ed25519 through Signature.
 */
package com.meltavan.core.di

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class TraditionalCrypto @Inject constructor() {
    /**
     * IV_SIZE is in bytes and TAG_SIZE is in bits, so GCM appends a 16-byte authentication tag.
     */
    companion object {
        private const val AES_MODE = "AES/GCM/NoPadding"
        private const val ED25519_ALGORITHM = "Ed25519"
        private const val AES_KEY_SIZE = 256
        private const val ED25519_KEY_SIZE = 255
        private const val IV_SIZE = 12
        private const val TAG_SIZE = 128
        private const val SIGNATURE_ALGORITHM = "Ed25519"
    }

    /**
     * Shared by AES key generation, key pair generation and every IV.
     */
    private val secureRandom = SecureRandom()

    /**
     * Any exception from the provider is caught and returned as Result.failure, a pattern every
     * method here follows.
     */
    suspend fun generateAesKey(): Result<SecretKey> = withContext(Dispatchers.IO) {
        try {
            val keyGen = KeyGenerator.getInstance("AES")
            keyGen.init(AES_KEY_SIZE, secureRandom)
            Result.success(keyGen.generateKey())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Output is 12 + plaintext length + 16 bytes, so a 100-byte input becomes 128 bytes.
     */
    suspend fun encrypt(data: ByteArray, key: SecretKey): Result<ByteArray> = withContext(Dispatchers.IO) {
        try {
            val cipher = Cipher.getInstance(AES_MODE)
            val iv = ByteArray(IV_SIZE)
            // A new random IV per call matters because reusing an IV with the same key under GCM
            // breaks both secrecy and authentication.
            secureRandom.nextBytes(iv)
            cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_SIZE, iv))
            val encryptedData = cipher.doFinal(data)
            // Output layout: IV followed by ciphertext and tag
            Result.success(iv + encryptedData)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Input shorter than 12 bytes makes copyOfRange throw, and a wrong key or altered bytes makes
     * doFinal fail the tag check; both come back as failures.
     */
    suspend fun decrypt(data: ByteArray, key: SecretKey): Result<ByteArray> = withContext(Dispatchers.IO) {
        try {
            val iv = data.copyOfRange(0, IV_SIZE)
            val cipherText = data.copyOfRange(IV_SIZE, data.size)
            val cipher = Cipher.getInstance(AES_MODE)
            val parameterSpec = GCMParameterSpec(TAG_SIZE, iv)
            cipher.init(Cipher.DECRYPT_MODE, key, parameterSpec)
            Result.success(cipher.doFinal(cipherText))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun generateKeyPair(): Result<KeyPair> = withContext(Dispatchers.IO) {
        try {
            val keyGen = KeyPairGenerator.getInstance(ED25519_ALGORITHM)
            // Ed25519 has one key size, 255 bits.
            keyGen.initialize(ED25519_KEY_SIZE, secureRandom)
            Result.success(keyGen.generateKeyPair())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun sign(data: ByteArray, privateKey: PrivateKey): Result<ByteArray> = withContext(Dispatchers.IO) {
        try {
            val signature = Signature.getInstance(SIGNATURE_ALGORITHM)
            signature.initSign(privateKey)
            signature.update(data)
            Result.success(signature.sign())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A signature that simply does not match yields success(false), while provider errors such as
     * a wrong key type yield failure.
     */
    suspend fun verify(data: ByteArray, signature: ByteArray, publicKey: PublicKey): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val verifier = Signature.getInstance(SIGNATURE_ALGORITHM)
            verifier.initVerify(publicKey)
            verifier.update(data)
            Result.success(verifier.verify(signature))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun encryptHybrid(data: ByteArray, publicKey: PublicKey): Result<ByteArray> = withContext(Dispatchers.IO) {
        try {
            // getOrThrow rethrows an inner failure so the surrounding catch turns it into this
            // method's failure.
            val aesKey = generateAesKey().getOrThrow()
            val encryptedData = encrypt(data, aesKey).getOrThrow()
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // RSA output length equals the modulus size in bytes, so a 2048-bit key gives 256
            // bytes and 100 bytes of plaintext give 384 bytes in total.
            val encryptedKey = cipher.doFinal(aesKey.encoded)
            Result.success(encryptedKey + encryptedData)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun decryptHybrid(data: ByteArray, privateKey: PrivateKey): Result<ByteArray> = withContext(Dispatchers.IO) {
        try {
            // First 256 bytes hold the RSA-encrypted AES key, the rest is the AES-GCM payload
            val encryptedKey = data.copyOfRange(0, 256)
            val encryptedData = data.copyOfRange(256, data.size)
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            val aesKeyBytes = cipher.doFinal(encryptedKey)
            val aesKey = SecretKeySpec(aesKeyBytes, "AES")
            // decrypt already returns a Result, so its outcome is passed on unchanged rather than
            // rethrown.
            decrypt(encryptedData, aesKey)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
