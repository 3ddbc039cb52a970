/*
 * Suspending contract for encryption, decryption, key pair creation, signing, signature checks,
 * hashing and random key bytes, with text values passed as strings.
 */
package com.meltavan.core.domain.crypto

interface CryptoService {
    suspend fun encrypt(plaintext: String): String
    suspend fun decrypt(ciphertext: String): String
    suspend fun generateKeyPair(): Pair<String, String>
    suspend fun sign(message: String, privateKey: String): String
    suspend fun verifySignature(message: String, signature: String, publicKey: String): Boolean
    suspend fun hash(data: String): String
    suspend fun generateRandomKey(length: Int): ByteArray
}
