/*
 * Exercises two signing helpers. The keystore-backed one passes keys and signatures as Base64
 * strings; the one in the di package returns results from its key-pair, sign and verify calls. The
 * first test also checks that the keystore-backed helper verifies a P-256 ECDSA signature made
 * with plain JCA classes outside it.
 */
package com.meltavan.core.crypto

import com.meltavan.core.security.AndroidKeystoreManager_Factory
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TraditionalCryptoTest {

    /**
     * Puts the peer's raw signature and its X.509-encoded public key into the string form that
     * verifySignature takes.
     */
    private val b64 = Base64.getEncoder()

    @Test
    fun aSignatureVerifiesAgainstItsSignersPublicKeyOnly() = runBlocking {
        val crypto = TraditionalCrypto_Factory.newInstance(AndroidKeystoreManager_Factory.newInstance())
        val (ownPublicKey, ownPrivateKey) = crypto.generateKeyPair()
        assertTrue(crypto.verifySignature("mine", crypto.sign("mine", ownPrivateKey), ownPublicKey))

        // A peer's key pair, made on the peer's device.
        val peer = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val peerSignature = Signature.getInstance("SHA256withECDSA").run { initSign(peer.private); update("theirs".toByteArray()); sign() }
        assertTrue(crypto.verifySignature("theirs", b64.encodeToString(peerSignature), b64.encodeToString(peer.public.encoded)))
        // The same peer signature must be rejected against the test's own public key. This shows
        // the result depends on the key, not just on a well-formed signature.
        assertFalse(crypto.verifySignature("theirs", b64.encodeToString(peerSignature), ownPublicKey))
    }

    @Test
    fun theEd25519KeyPairSignsAndVerifies() = runBlocking {
        // Fully qualified because the unqualified TraditionalCrypto_Factory above resolves to the
        // one in this test's own package.
        val crypto = com.meltavan.core.di.TraditionalCrypto_Factory.newInstance()
        val keys = crypto.generateKeyPair().getOrThrow()
        val signature = crypto.sign("data".toByteArray(), keys.private).getOrThrow()
        assertTrue(crypto.verify("data".toByteArray(), signature, keys.public).getOrThrow())
    }
}
