/*
 * Tests the identity repository and the settings repository against the Robolectric application
 * context. The identity tests create, read back, clear and restore an identity. They check each
 * signature with a standalone verifier built from the stored Base64 X.509 key, so the repository
 * must produce standard SHA256withECDSA signatures. Settings are written through one repository
 * instance and read through a new one, showing that they outlive the instance.
 */
package com.meltavan.core.data.preferences

import androidx.test.core.app.ApplicationProvider
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.model.RecoveryBundle
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserIdentityRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val repository = UserIdentityRepository(context, PostQuantumCrypto())

    /**
     * Decodes the Base64 key and runs a JCA verify. A malformed key throws here instead of
     * returning false.
     */
    private fun verifies(publicKey: String, data: ByteArray, signature: ByteArray): Boolean {
        val key = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)))
        return Signature.getInstance("SHA256withECDSA").run { initVerify(key); update(data); verify(signature) }
    }

    @Test
    fun identityIsCreatedReadBackAndSignsVerifiably() = runBlocking {
        // The padded name must come back trimmed, as the read-back asserts.
        val created = repository.createIdentity("  Ann  ").getOrThrow()

        val stored = repository.getIdentity().first()!!
        assertEquals(created, stored)
        assertEquals("Ann", stored.displayName)
        assertTrue(stored.kyberPublicKey.isNotEmpty() && stored.dilithiumPublicKey.isNotEmpty())
        val data = "roster".toByteArray()
        assertTrue(verifies(stored.publicKey, data, repository.sign(data).getOrThrow()))

        repository.clearIdentity()
        assertNull(repository.getIdentity().first())
    }

    @Test
    fun restoreFromBundleKeepsTheBundlesKeyPairs() = runBlocking {
        // The bundle is built from the first identity's keys, and then a second identity replaces
        // it. Restoring must therefore bring back the bundle's keys, not keep whatever is current.
        val old = repository.createIdentity("Ann").getOrThrow()
        repository.storeOnionAddress("old.onion")
        val bundle = RecoveryBundle(
            userId = old.userId, displayName = old.displayName,
            kyberPrivateKeyB64 = Base64.getEncoder().encodeToString(repository.getKyberPrivateKey().getOrThrow()),
            kyberPublicKeyB64 = old.kyberPublicKey, torHsSecretKeyB64 = "",
            dilithiumPrivateKeyB64 = repository.getDilithiumPrivateKeyB64(),
            dilithiumPublicKeyB64 = old.dilithiumPublicKey, createdAt = 1
        )
        repository.createIdentity("Other").getOrThrow()

        // After restore, the user id, Kyber public key and Dilithium private key match the bundle.
        // The onion address is empty, the device id is new, and the restored identity still signs
        // verifiably.
        repository.restoreFromBundle(bundle).getOrThrow()
        val restored = repository.getIdentity().first()!!
        assertEquals(old.userId to old.kyberPublicKey, restored.userId to restored.kyberPublicKey)
        assertEquals(bundle.dilithiumPrivateKeyB64, repository.getDilithiumPrivateKeyB64())
        assertEquals("", restored.onionAddress)
        assertNotEquals(old.deviceId, restored.deviceId)
        val data = "after restore".toByteArray()
        assertTrue(verifies(restored.publicKey, data, repository.sign(data).getOrThrow()))
    }

    @Test
    fun settingsAreReadBackByANewRepository() = runBlocking {
        UserSettingsRepository(context).run {
            setTheme(AppTheme.DARK)
            // A blank display name is written; the read-back expects Me in its place.
            setDisplayName("   ")
            setPrivacyMode(true)
            setAutoDeleteMessages(true)
            setNsdMode(NsdDiscoveryMode.entries.last())
            setSendReadReceipts(true)
            setRssRefreshInterval(90)
        }

        val settings = UserSettingsRepository(context).getSettings().first()
        // The constructor arguments are positional, so their order must match the fields of the
        // settings class. The refresh interval of 90 and the last discovery mode are read back
        // unchanged.
        assertEquals(
            UserSettings("Me", true, true, AppTheme.DARK, 90, NsdDiscoveryMode.entries.last(), true),
            settings
        )
    }
}
