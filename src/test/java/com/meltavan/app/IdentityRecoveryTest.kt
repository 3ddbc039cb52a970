/*
 * Checks identity backup and restore end to end. The test creates an identity and an onion
 * address, exports both to a bundle under a fresh word phrase, wipes them, then restores. Restores
 * with one wrong word or one altered byte must fail and leave no identity. The right words must
 * bring back the same user id, keys and onion address. Every object is built with its factory over
 * one shared context, so restore writes into the same repository the test reads back.
 */
package com.meltavan.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltavan.StartedServices
import com.meltavan.app.presentation.RestoreViewModel_Factory
import com.meltavan.app.recovery.IdentityRecoveryManager_Factory
import com.meltavan.core.crypto.PostQuantumCrypto_Factory
import com.meltavan.core.crypto.RecoveryPhraseManager_Factory
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.preferences.UserSettingsRepository
import com.meltavan.network.tor.TorManager
import com.meltavan.network.tor.TorManager_Factory
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IdentityRecoveryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val phraseManager = RecoveryPhraseManager_Factory.newInstance(context)
    private val identityRepo = UserIdentityRepository(context, PostQuantumCrypto_Factory.newInstance())
    private val torManager = TorManager_Factory.newInstance(context)
    private val restoreViewModel = RestoreViewModel_Factory.newInstance(
        IdentityRecoveryManager_Factory.newInstance(
            context, phraseManager, identityRepo, UserSettingsRepository(context), torManager
        ),
        phraseManager
    )

    /**
     * torManager.start asks the app to start a service, which Robolectric only records. runNext
     * creates and starts that service, so the start waiting on IO can finish with the address.
     */
    private fun startTor(torManager: TorManager): String = runBlocking {
        val address = async(Dispatchers.IO) { torManager.start(4000) }
        StartedServices.runNext()
        address.await().getOrThrow()
    }

    @Test
    fun exportedIdentityRestoresOnAFreshStateAndAWrongWordOrChangedFileLeavesNone() = runBlocking {
        val identity = identityRepo.createIdentity("Ada").getOrThrow()
        val kyberPrivateKey = identityRepo.getKyberPrivateKey().getOrThrow()
        val onion = startTor(torManager)
        val words = phraseManager.generatePhrase()
        val file = ByteArrayOutputStream().also { out ->
            val bundle = restoreViewModel.recoveryManager.buildBundle().getOrThrow()
            restoreViewModel.recoveryManager.exportToStream(bundle, words, out).getOrThrow()
        }.toByteArray()

        identityRepo.clearIdentity()
        torManager.stop()
        // With the Tor data directory gone, a matching address at the end can only come from what
        // restore wrote back.
        File(context.filesDir, "tor").deleteRecursively()

        // Word 10 becomes zoo, or abandon when it already is zoo, so the phrase always differs in
        // exactly one word.
        val wrongWords = words.toMutableList().apply { this[10] = if (this[10] == "zoo") "abandon" else "zoo" }
        assertTrue(restoreViewModel.restore(file.inputStream(), wrongWords).isFailure)
        // Adds one to the middle byte. toByte wraps 127 to -128, so the byte changes in every
        // case.
        val changed = file.copyOf().apply { this[size / 2] = (this[size / 2] + 1).toByte() }
        assertTrue(restoreViewModel.restore(changed.inputStream(), words).isFailure)
        // Neither failed restore may leave a partial identity behind.
        assertNull(identityRepo.getIdentity().first())

        assertTrue(restoreViewModel.restore(file.inputStream(), words).isSuccess)
        val restored = identityRepo.getIdentity().first()!!
        assertEquals(identity.userId, restored.userId)
        assertEquals(identity.kyberPublicKey, restored.kyberPublicKey)
        assertArrayEquals(kyberPrivateKey, identityRepo.getKyberPrivateKey().getOrThrow())
        assertEquals(identity.dilithiumPublicKey, restored.dilithiumPublicKey)
        // A new TorManager that shares only the context must come up with the address from before
        // the wipe.
        assertEquals(onion, startTor(TorManager_Factory.newInstance(context)))
    }
}
