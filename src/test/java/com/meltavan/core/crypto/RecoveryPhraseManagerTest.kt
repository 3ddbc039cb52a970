/*
 * Encrypts a recovery bundle with a freshly generated phrase and checks that the same phrase
 * restores an equal bundle. Changing a single word must make decryption fail rather than return
 * data.
 */
package com.meltavan.core.crypto

import androidx.test.core.app.ApplicationProvider
import com.meltavan.core.data.model.RecoveryBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecoveryPhraseManagerTest {

    @Test
    fun bundleEncryptedWithThePhraseDecryptsWithItAndNotWithAWrongWord() {
        val manager = RecoveryPhraseManager_Factory.newInstance(ApplicationProvider.getApplicationContext())
        val phrase = manager.generatePhrase()
        val bundle = RecoveryBundle(
            userId = "user-1", displayName = "Ann", kyberPrivateKeyB64 = "a2V5", kyberPublicKeyB64 = "cHVi",
            torHsSecretKeyB64 = "dG9y", createdAt = 1_700_000_000_000L
        )
        val encrypted = manager.encryptBundle(bundle, phrase).getOrThrow()
        assertEquals(bundle, manager.decryptBundle(encrypted, phrase).getOrThrow())

        // Replaces the sixth word with whichever of the two words differs from it. The phrase
        // therefore always changes, even if it already held one of them.
        val wrong = phrase.toMutableList().apply { this[5] = if (this[5] == "abandon") "ability" else "abandon" }
        assertTrue(manager.decryptBundle(encrypted, wrong).isFailure)
    }
}
