/*
 * Provides AES-GCM encryption with a key from AndroidKeystoreManager, ECDSA signing with a key
 * held in the Android keystore, SHA-256 and SHA-512 hashing, and HMAC-SHA256. The suspend
 * functions take and return Base64 strings, call the Result-returning methods lower down and turn
 * failures into RuntimeException. signEcdsa reads the keystore entry that generateEcKeyPair stores
 * under KEY_ALIAS, so a key pair must be generated before signing succeeds. Encrypted output is a
 * 12-byte IV followed by the GCM ciphertext and its 16-byte tag.
 */
package com.meltavan.core.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.meltavan.core.security.AndroidKeystoreManager
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Traditional cryptographic operations implementation.
 */
@Singleton
class TraditionalCrypto @Inject constructor(
    private val keystoreManager: AndroidKeystoreManager
) {
    /**
     * Algorithm names and the alias shared by key generation and signing; generateEcKeyPair and
     * signEcdsa must use the same KEY_ALIAS.
     */
    companion object {
        private const val AES_MODE = "AES/GCM/NoPadding"
        private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        private const val KEY_ALIAS = "TraditionalCryptoKey"
        private const val HMAC_ALGORITHM = "HmacSHA256"
        private const val SHA256_ALGORITHM = "SHA-256"
        private const val SHA512_ALGORITHM = "SHA-512"
    }
    
    private val keyStore: KeyStore by lazy {
        KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
    }
    
    /**
     * Generates a random key of the specified length.
     */
    fun generateRandomKey(length: Int): ByteArray {
        // The length is in bytes, so zero gives an empty array and a negative value throws
        // NegativeArraySizeException.
        val key = ByteArray(length)
        SecureRandom().nextBytes(key)
        return key
    }

    /**
     * Generates a random initialization vector (IV) for AES-GCM mode.
     */
    fun generateRandomIV(): ByteArray {
        // Twelve bytes is also the fixed offset that decrypt uses to split the IV from the
        // ciphertext.
        val iv = ByteArray(12)
        SecureRandom().nextBytes(iv)
        return iv
    }

    /**
     * Encrypts data using AES-GCM.
     */
    suspend fun encrypt(plaintext: String): String = try {
        // This exception is caught below and wrapped again as "Encryption failed".
        val key = keystoreManager.getAesKey().getOrElse {
            throw RuntimeException("Failed to get AES key", it)
        }

        // Generate a random IV for each encryption operation
        val iv = generateRandomIV()
        
        // Create a new cipher instance for each operation
        val cipher = Cipher.getInstance(AES_MODE).apply {
            // A 128-bit tag makes doFinal append 16 bytes. For example, a 5-byte plaintext gives
            // 21 bytes of ciphertext, 33 bytes once combined with the IV, and 44 Base64
            // characters.
            init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        }

        // Encrypt the plaintext
        val ciphertext = cipher.doFinal(plaintext.toByteArray())

        // Combine IV and ciphertext for storage/transmission
        val combined = ByteArray(iv.size + ciphertext.size).apply {
            // The IV goes first so that decrypt can read it back from a known position.
            System.arraycopy(iv, 0, this, 0, iv.size)
            System.arraycopy(ciphertext, 0, this, iv.size, ciphertext.size)
        }

        Base64.getEncoder().encodeToString(combined)
    } catch (e: Exception) {
        throw RuntimeException("Encryption failed", e)
    }
    
    /**
     * Decrypts data that was encrypted using AES-GCM.
     */
    suspend fun decrypt(ciphertext: String): String = try {
        // A missing key fails here, before any Base64 decoding.
        val key = keystoreManager.getAesKey().getOrElse {
            throw RuntimeException("Failed to get AES key", it)
        }

        // Input that is not valid Base64 throws IllegalArgumentException, which the catch below
        // wraps.
        val combined = Base64.getDecoder().decode(ciphertext)

        // Split IV and encrypted data
        val iv = combined.copyOfRange(0, 12)
        val encrypted = combined.copyOfRange(12, combined.size)

        // Create a new cipher instance for each operation
        val cipher = Cipher.getInstance(AES_MODE).apply {
            // The tag is checked in doFinal, which throws AEADBadTagException if the data was
            // altered or a different key is used.
            init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        }

        val plaintext = cipher.doFinal(encrypted)
        // Kotlin's String(ByteArray) decodes UTF-8, which matches the toByteArray call in encrypt.
        String(plaintext)
    } catch (e: Exception) {
        throw RuntimeException("Decryption failed", e)
    }
    
    /**
     * Generates a new EC key pair in the Android keystore for digital signatures.
     */
    suspend fun generateKeyPair(): Pair<String, String> = generateEcKeyPair().let { result ->
        result.exceptionOrNull()?.let { throw RuntimeException("Key pair generation failed", it) }
        // This runs only on success, because the line above has already thrown on failure.
        result.getOrThrow().let { keyPair ->
            val publicKey = Base64.getEncoder().encodeToString(keyPair.publicKey)
            val privateKey = Base64.getEncoder().encodeToString(keyPair.privateKey)
            Pair(publicKey, privateKey)
        }
    }
    
    /**
     * Signs a message with the keystore's EC key (SHA256withECDSA).
     */
    suspend fun sign(message: String, privateKey: String): String {
        val privateKeyBytes = Base64.getDecoder().decode(privateKey)
        return signEcdsa(message.toByteArray(), privateKeyBytes).getOrElse { e ->
            throw RuntimeException("Signing failed", e)
        }.let { Base64.getEncoder().encodeToString(it) }
    }
    
    /**
     * Verifies a message signature against the signer's public key (SHA256withECDSA).
     */
    suspend fun verifySignature(
        message: String,
        signature: String,
        publicKey: String
    ): Boolean {
        val publicKeyBytes = Base64.getDecoder().decode(publicKey)
        val signatureBytes = Base64.getDecoder().decode(signature)
        // Key or signature bytes that cannot be parsed give false instead of an exception, but bad
        // Base64 on the two lines above still throws.
        return verifyEcdsa(message.toByteArray(), signatureBytes, publicKeyBytes).getOrDefault(false)
    }
    
    /**
     * Hashes data using SHA-256.
     */
    suspend fun hash(data: String): String = hashSHA256(data.toByteArray()).getOrElse { e ->
        throw RuntimeException("Hashing failed", e)
    }.let { Base64.getEncoder().encodeToString(it) }
    
    // Result-returning implementation methods
    
    fun generateEcKeyPair(): Result<Ed25519KeyPair> = try {
        // With the AndroidKeyStore provider, the pair is stored in the keystore. Each call
        // replaces the entry under KEY_ALIAS, so signatures made afterwards no longer verify
        // against an earlier public key.
        val keyPairGenerator = KeyPairGenerator.getInstance("EC", KEYSTORE_PROVIDER)
        val spec = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        )
            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
            .setKeySize(256)
            .setUserAuthenticationRequired(false)
            .build()
        
        // signEcdsa looks up the entry under this same KEY_ALIAS.
        keyPairGenerator.initialize(spec)
        // The keystore stores the new entry during this call, not in a separate step.
        val keyPair = keyPairGenerator.generateKeyPair()
        
        // For EC keys, this is the X.509-encoded form that verifyEcdsa parses.
        val publicKey = keyPair.public.encoded
        // A keystore private key doesn't export its encoding; signEcdsa finds it by its alias.
        val privateKey = keyPair.private.encoded ?: ByteArray(0)
        
        // The pair is wrapped in an Ed25519KeyPair, although the algorithm is ECDSA on a 256-bit
        // curve.
        Result.success(
            Ed25519KeyPair(
                publicKey = publicKey,
                privateKey = privateKey
            )
        )
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    fun signEcdsa(data: ByteArray, privateKey: ByteArray): Result<ByteArray> = try {
        // A fresh KeyStore is loaded on each call, so an entry created by generateEcKeyPair is
        // visible here.
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER)
        keyStore.load(null)
        // getEntry returns null when no key exists under the alias, which gives a failure instead
        // of an exception.
        val privateKeyEntry = keyStore.getEntry(KEY_ALIAS, null)
            ?: return Result.failure(Exception("Key not found in keystore"))
        
        // Any other entry type under the alias fails the safe cast and returns a failure.
        val privateKeyObj = (privateKeyEntry as? KeyStore.PrivateKeyEntry)?.privateKey
            ?: return Result.failure(Exception("Invalid private key entry"))
        
        // SHA256withECDSA hashes the data internally and produces a DER-encoded signature, whose
        // length varies by a few bytes from call to call.
        val signature = Signature.getInstance("SHA256withECDSA").apply {
            initSign(privateKeyObj)
            update(data)
        }
        
        Result.success(signature.sign())
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    fun verifyEcdsa(
        data: ByteArray,
        signature: ByteArray,
        publicKey: ByteArray
    ): Result<Boolean> = try {
        // The signer's key as generateKeyPair gives it: X.509 SubjectPublicKeyInfo bytes.
        val signerKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(publicKey))
        
        val sig = Signature.getInstance("SHA256withECDSA").apply {
            initVerify(signerKey)
            update(data)
        }
        
        // verify returns false when the signature does not match. Badly formed signature bytes may
        // throw, which the catch below turns into a failure.
        Result.success(sig.verify(signature))
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    fun generateHMAC(data: ByteArray, key: ByteArray): Result<ByteArray> = try {
        // HMAC-SHA256 always yields 32 bytes, whatever the length of the key or data.
        val mac = Mac.getInstance(HMAC_ALGORITHM)
        // An empty key makes SecretKeySpec throw IllegalArgumentException, which becomes a
        // failure.
        val secretKey = SecretKeySpec(key, HMAC_ALGORITHM)
        mac.init(secretKey)
        Result.success(mac.doFinal(data))
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    fun verifyHMAC(
        data: ByteArray,
        hmac: ByteArray,
        key: ByteArray
    ): Result<Boolean> = try {
        // These steps must match generateHMAC exactly, or a valid tag would compare as different.
        val mac = Mac.getInstance(HMAC_ALGORITHM)
        val secretKey = SecretKeySpec(key, HMAC_ALGORITHM)
        mac.init(secretKey)
        val computedHmac = mac.doFinal(data)
        // Arrays of different length compare unequal, so a truncated tag fails. The comparison
        // takes the same time however many leading bytes match.
        Result.success(MessageDigest.isEqual(computedHmac, hmac))
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    fun hashSHA256(data: ByteArray): Result<ByteArray> = try {
        val digest = MessageDigest.getInstance(SHA256_ALGORITHM)
        // The SHA-256 digest is 32 bytes, which hash encodes as 44 Base64 characters.
        Result.success(digest.digest(data))
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    fun hashSHA512(data: ByteArray): Result<ByteArray> = try {
        val digest = MessageDigest.getInstance(SHA512_ALGORITHM)
        // The SHA-512 digest is 64 bytes. No string wrapper calls this method.
        Result.success(digest.digest(data))
    } catch (e: Exception) {
        Result.failure(e)
    }
}
