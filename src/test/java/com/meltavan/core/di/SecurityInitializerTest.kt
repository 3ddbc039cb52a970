/*
 * Runs SecurityInitializer on a real keystore manager and TraditionalCrypto under Robolectric,
 * then checks that the key exists afterwards and that encryption keeps one key from call to call.
 */
package com.meltavan.core.di

import com.meltavan.core.crypto.PostQuantumCrypto_Factory
import com.meltavan.core.crypto.TraditionalCrypto_Factory
import com.meltavan.core.security.AndroidKeystoreManager_Factory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityInitializerTest {

    @Test
    fun setupMakesTheKeystoreKeyThatTraditionalCryptoKeepsUsing() = runBlocking {
        val keystoreManager = AndroidKeystoreManager_Factory.newInstance()
        val crypto = TraditionalCrypto_Factory.newInstance(keystoreManager)
        // All three share one keystoreManager, so the key that initialize creates is the one
        // crypto encrypts with.
        val initializer = SecurityInitializer_Factory.newInstance(keystoreManager, crypto, PostQuantumCrypto_Factory.newInstance())

        assertTrue(initializer.initialize().isSuccess)
        assertTrue(keystoreManager.hasKey())
        val first = crypto.encrypt("first")
        // A second encryption in between shows the first ciphertext still decrypts afterwards.
        crypto.encrypt("second")
        assertEquals("first", crypto.decrypt(first))
    }
}
