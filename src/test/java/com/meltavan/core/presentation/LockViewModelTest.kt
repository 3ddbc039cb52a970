/*
 * Drives LockViewModel through a series of simulated app starts that share one message key holder
 * and one message store. Each start builds a new view model with new lock, identity and
 * key-manager objects on the same context, so what carries over is what those objects store plus
 * the key held in keyHolder. With ioDispatcher set to Unconfined, each call's background work runs
 * before the call returns, so state can be asserted right after it. The tests cover PIN setup,
 * unlock by PIN, a changed PIN, biometrics, the duress PIN, lockout and wipe after wrong PINs, and
 * locking after time in the background.
 */
package com.meltavan.core.presentation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltavan.core.crypto.PostQuantumCrypto_Factory
import com.meltavan.core.crypto.TraditionalCrypto_Factory
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.di.HiltModule_ProvideCryptoServiceFactory
import com.meltavan.core.di.HiltModule_ProvideDatabaseFactory
import com.meltavan.core.di.HiltModule_ProvideSecureMessageDaoFactory
import com.meltavan.core.di.HiltModule_ProvideSecureMessageRepositoryFactory
import com.meltavan.core.domain.crypto.CryptoServiceImpl
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import com.meltavan.core.security.AndroidKeystoreManager_Factory
import com.meltavan.core.security.AppLockRepository_Factory
import com.meltavan.core.security.LockEvent
import com.meltavan.core.security.LockState
import com.meltavan.core.security.MessageEncryptionKeyManagerImpl_Factory
import com.meltavan.core.security.MessageKeyHolder_Factory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.Date
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LockViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The process: the key holder and the messages outlive each start of the lock. */
    private val keyHolder = MessageKeyHolder_Factory.newInstance()
    /**
     * The DAO from the production database provider, shared by all starts and emptied after each
     * test.
     */
    private val dao = HiltModule_ProvideSecureMessageDaoFactory.provideSecureMessageDao(HiltModule_ProvideDatabaseFactory.provideDatabase(context))
    /**
     * Message encryption reads the key from keyHolder, so what the messages show depends on
     * whether a start has unlocked.
     */
    private val messages = SecureMessageUseCase(HiltModule_ProvideSecureMessageRepositoryFactory.provideSecureMessageRepository(
        dao, HiltModule_ProvideCryptoServiceFactory.provideCryptoService(
            CryptoServiceImpl(TraditionalCrypto_Factory.newInstance(AndroidKeystoreManager_Factory.newInstance()))), keyHolder))

    @After
    fun clear() = runBlocking { dao.deleteAll() }

    /** One app start: the view model wired as the Dagger component wires it. */
    private fun start(): LockViewModel {
        val viewModel = LockViewModel_Factory.newInstance(
            AppLockRepository_Factory.newInstance(context),
            UserIdentityRepository(context, PostQuantumCrypto_Factory.newInstance()),
            MessageEncryptionKeyManagerImpl_Factory.newInstance(context, keyHolder),
            messages,
        )
        // Runs the view model's IO work on the calling thread, so lockState and the key holder are
        // already updated when a call returns.
        viewModel.ioDispatcher = Dispatchers.Unconfined
        return viewModel
    }

    /** First start: no PIN, so unlocked; onboarding sets the PIN and the duress PIN. */
    private fun setUpPins(): ByteArray {
        val viewModel = start()
        // With no PIN stored yet, the first start is already unlocked.
        assertEquals(LockState.Unlocked, viewModel.lockState.value)
        viewModel.setupPin(PIN)
        viewModel.setupDuressPin(DURESS_PIN)
        // The key that PIN setup put into the holder, kept so later starts can show unlock
        // restores the same bytes.
        return keyHolder.get()!!
    }

    @Test
    fun pinSetLocksAtStartAndTheCorrectPinUnlocksTheMessageKey() {
        val messageKey = setUpPins()
        // A new start with a PIN stored begins locked, and the assertion below checks it empties
        // the key holder.
        val viewModel = start()
        assertEquals(LockState.Locked, viewModel.lockState.value)
        assertNull(keyHolder.get())

        viewModel.submitPin(PIN)
        assertEquals(LockState.Unlocked, viewModel.lockState.value)
        assertArrayEquals(messageKey, keyHolder.get())
    }

    @Test
    fun aChangedPinUnlocksTheSameMessageKey() {
        val messageKey = setUpPins()
        // Unlocks with the old PIN and then sets "135790" during that same start.
        start().apply { submitPin(PIN); setupPin("135790") }
        val viewModel = start()
        viewModel.submitPin("135790")
        assertEquals(LockState.Unlocked, viewModel.lockState.value)
        assertArrayEquals(messageKey, keyHolder.get())
    }

    @Test
    fun biometricUnlockWhenSwitchedOnUnlocksTheMessageKey() {
        val messageKey = setUpPins()
        // Switched on in one start, and the next start reads it back.
        start().setBiometricsEnabled(true)
        val viewModel = start()
        assertTrue(viewModel.biometricsEnabled.value)

        // A biometric success alone unlocks and restores the same key bytes.
        viewModel.onBiometricSuccess()
        assertEquals(LockState.Unlocked, viewModel.lockState.value)
        assertArrayEquals(messageKey, keyHolder.get())
    }

    @Test
    fun duressPinOpensDuressModeWithTheMessageKeyLocked() = runBlocking {
        setUpPins()
        // Stored while unlocked; the lock screen then shows with the key still held by the process.
        messages.sendMessage(SecureMessage("m1", "secret plan", "me", "bob-id", Date()))
        val viewModel = start()
        // The duress PIN gives DuressMode and empties the holder, so the stored message reads back
        // as "[locked]".
        viewModel.submitPin(DURESS_PIN)
        assertEquals(LockState.DuressMode, viewModel.lockState.value)
        assertNull(keyHolder.get())
        assertEquals("[locked]", messages.getAllMessages().first().single().content)
    }

    @Test
    fun wrongPinsCountDownSetTheLockoutAndTheEleventhWipes() = runBlocking {
        setUpPins()
        messages.sendMessage(SecureMessage("m1", "owner's private note", "me", "bob-id", Date()))
        val viewModel = start()
        // Four wrong PINs count up without a lockout, which shows as 0.
        repeat(4) { viewModel.submitPin(WRONG_PIN) }
        assertEquals(4, viewModel.attemptCount.value)
        assertEquals(0L, viewModel.lockoutUntilMs.value)

        viewModel.submitPin(WRONG_PIN)
        assertEquals(5, viewModel.attemptCount.value)
        // The fifth wrong PIN sets a lockout end after the current time.
        assertTrue(viewModel.lockoutUntilMs.value > System.currentTimeMillis())
        // An entry during the lockout is dropped, even the correct PIN.
        viewModel.submitPin(PIN)
        assertEquals(LockState.Locked, viewModel.lockState.value)

        // Writes the lockout end in the lock's own preferences to 0, so the following attempts are
        // not dropped while it runs.
        val lockPrefs = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE)
        repeat(5) {
            lockPrefs.edit().putLong("lockout_until_ms", 0L).commit() // the lockout has run out
            viewModel.submitPin(WRONG_PIN)
        }
        // Ten wrong PINs still leave the app locked with no wipe.
        assertEquals(10, viewModel.attemptCount.value)
        assertEquals(LockState.Locked, viewModel.lockState.value)

        // Subscribed on Unconfined before the eleventh attempt so the event is caught as soon as
        // it is emitted.
        val event = async(Dispatchers.Unconfined) { viewModel.events.first() }
        lockPrefs.edit().putLong("lockout_until_ms", 0L).commit()
        viewModel.submitPin(WRONG_PIN)
        // The eleventh wrong PIN emits WipeRequired; the ten-second timeout keeps a missing event
        // from hanging the test.
        assertEquals(LockEvent.WipeRequired, withTimeout(10_000) { event.await() })
        // After the wipe the app is unlocked, no PIN is stored and every message is deleted.
        assertEquals(LockState.Unlocked, viewModel.lockState.value)
        assertFalse(viewModel.lockRepo.isPinSetup())
        assertTrue(messages.getAllMessages().first().isEmpty())

        // The next owner's first PIN makes a new key, and their messages are encrypted at rest.
        viewModel.setupPin(PIN)
        messages.sendMessage(SecureMessage("m2", "new owner's note", "me", "carol-id", Date()))
        // Reads the row from the DAO itself rather than through the use case and checks its
        // encryptionVersion.
        assertEquals(1, dao.getByUuid("m2")!!.encryptionVersion)
    }

    @Test
    fun backgroundLongerThanTheTimeoutLocksAndClearsTheKey() {
        setUpPins()
        val viewModel = start()
        viewModel.submitPin(PIN)

        // With a one-minute timeout, going to the background and straight back keeps the app
        // unlocked.
        viewModel.lockRepo.setLockTimeoutMinutes(1)
        viewModel.onAppBackground()
        viewModel.onAppForeground()
        assertEquals(LockState.Unlocked, viewModel.lockState.value)
        assertNotNull(keyHolder.get())

        // With a zero timeout, any stay in the background locks the app and empties the key
        // holder.
        viewModel.lockRepo.setLockTimeoutMinutes(0)
        viewModel.onAppBackground()
        viewModel.onAppForeground()
        assertEquals(LockState.Locked, viewModel.lockState.value)
        assertNull(keyHolder.get())
    }

    private companion object {
        /**
         * Six-digit PINs, each different, so a wrong or duress entry never matches the real one.
         */
        const val PIN = "123456"
        const val DURESS_PIN = "654321"
        const val WRONG_PIN = "000000"
    }
}
