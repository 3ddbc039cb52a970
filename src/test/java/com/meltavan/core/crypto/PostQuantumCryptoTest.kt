/*
 * Checks that the post-quantum key encapsulation and signature calls work end to end. Each call
 * returns a result that the test unwraps with getOrThrow, so any failure is thrown and fails the
 * test.
 */
package com.meltavan.core.crypto

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostQuantumCryptoTest {

    private val crypto = PostQuantumCrypto()

    @Test
    fun kyberEncapsulationDecapsulatesToTheSameSecret() {
        val keys = crypto.generateKyberKeyPair().getOrThrow()
        // The secret returned beside the encapsulation must match, byte for byte, the one
        // recovered with the private key.
        val (encapsulation, secret) = crypto.kemEncapsulate(keys.publicKey).getOrThrow()
        assertArrayEquals(secret, crypto.kemDecapsulate(encapsulation, keys.privateKey).getOrThrow())
    }

    @Test
    fun dilithiumSignatureVerifiesAndFailsOnChangedBytes() {
        val keys = crypto.generateDilithiumKeyPair().getOrThrow()
        val data = "signed text".toByteArray()
        val signature = crypto.signData(data, keys.privateKey).getOrThrow()
        assertTrue(crypto.verifySignature(data, signature, keys.publicKey).getOrThrow())
        // Changing the first byte after signing must make verification return false. A failed
        // result would throw at getOrThrow instead of reaching the assertion.
        data[0] = (data[0] + 1).toByte()
        assertFalse(crypto.verifySignature(data, signature, keys.publicKey).getOrThrow())
    }
}
