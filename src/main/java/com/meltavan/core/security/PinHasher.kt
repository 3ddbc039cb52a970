/*
 * Hashes PINs with PBKDF2-HMAC-SHA256 at 310,000 iterations into 32-byte keys, makes 16-byte
 * random salts, and compares hashes without exiting early. Checking a PIN later needs the same
 * salt that was used to hash it.
 */
package com.meltavan.core.security

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

object PinHasher {
    private const val ITERATIONS = 310_000
    private const val KEY_LENGTH_BITS = 256

    fun deriveHash(pin: String, salt: ByteArray): ByteArray {
        val chars = pin.toCharArray()
        val spec = PBEKeySpec(chars, salt, ITERATIONS, KEY_LENGTH_BITS)
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        return factory.generateSecret(spec).encoded
    }

    fun randomSalt(): ByteArray {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return bytes
    }

    fun secureCompare(a: ByteArray, b: ByteArray): Boolean {
        // The time this takes does not depend on where the two arrays first differ.
        return MessageDigest.isEqual(a, b)
    }
}
