/*
 * Implements CryptoService by forwarding every call, with its arguments unchanged, to the injected
 * TraditionalCrypto and returning that result as is, so any exception it throws reaches the
 * caller.
 */
package com.meltavan.core.domain.crypto

import com.meltavan.core.crypto.TraditionalCrypto
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so the injector that builds it hands the same instance, and so the same
 * TraditionalCrypto, to every consumer.
 */
@Singleton
class CryptoServiceImpl @Inject constructor(
    private val traditionalCrypto: TraditionalCrypto
) : CryptoService {
    
    override suspend fun encrypt(plaintext: String): String {
        return traditionalCrypto.encrypt(plaintext)
    }
    
    override suspend fun decrypt(ciphertext: String): String {
        return traditionalCrypto.decrypt(ciphertext)
    }
    
    override suspend fun generateKeyPair(): Pair<String, String> {
        return traditionalCrypto.generateKeyPair()
    }
    
    override suspend fun sign(message: String, privateKey: String): String {
        return traditionalCrypto.sign(message, privateKey)
    }
    
    override suspend fun verifySignature(message: String, signature: String, publicKey: String): Boolean {
        return traditionalCrypto.verifySignature(message, signature, publicKey)
    }
    
    override suspend fun hash(data: String): String {
        return traditionalCrypto.hash(data)
    }
    
    override suspend fun generateRandomKey(length: Int): ByteArray {
        return traditionalCrypto.generateRandomKey(length)
    }
}
