package com.meltavan.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import com.meltavan.core.security.AppLockRepository
import com.meltavan.core.security.LockEvent
import com.meltavan.core.security.LockState
import com.meltavan.core.security.MessageEncryptionKeyManager
import com.meltavan.core.security.PinResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LockViewModel @Inject constructor(
    val lockRepo: AppLockRepository,
    private val identityRepo: UserIdentityRepository,
    private val msgKeyManager: MessageEncryptionKeyManager,
    private val messageUseCase: SecureMessageUseCase
) : ViewModel() {

    private val _lockState = MutableStateFlow(
        if (lockRepo.isPinSetup()) LockState.Locked else LockState.Unlocked
    )
    val lockState: StateFlow<LockState> = _lockState.asStateFlow()

    // The lock screen shows without the message key in memory, even where the process kept it.
    init { if (_lockState.value == LockState.Locked) msgKeyManager.lock() }

    // Starts from the stored lockout, so a lockout still runs after a restart.
    private val _lockoutUntilMs = MutableStateFlow(lockRepo.lockoutUntilMs)
    val lockoutUntilMs: StateFlow<Long> = _lockoutUntilMs.asStateFlow()

    private val _attemptCount = MutableStateFlow(0)
    val attemptCount: StateFlow<Int> = _attemptCount.asStateFlow()

    private val _events = MutableSharedFlow<LockEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<LockEvent> = _events.asSharedFlow()

    private val _biometricsEnabled = MutableStateFlow(lockRepo.isBiometricsEnabled())
    val biometricsEnabled: StateFlow<Boolean> = _biometricsEnabled.asStateFlow()

    /** True while the app is in duress mode. */
    fun isDuressMode(): Boolean = _lockState.value == LockState.DuressMode

    private var countdownJob: Job? = null
    private var backgroundedAt = 0L

    /** Replaceable IO dispatcher. Defaults to [Dispatchers.IO]. */
    internal var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Records the moment the app went to background. */
    fun onAppBackground() {
        // No timestamp is taken while locked, so the next foreground returns early on
        // backgroundedAt == 0.
        if (_lockState.value == LockState.Locked) return
        backgroundedAt = System.currentTimeMillis()
    }

    /**
     * Locks the app if PIN is set up and the auto-lock timeout has elapsed
     * since the app was backgrounded.
     */
    fun onAppForeground() {
        if (!lockRepo.isPinSetup()) return
        if (_lockState.value == LockState.Locked) return
        if (backgroundedAt == 0L) return

        val timeoutMs = lockRepo.getLockTimeoutMinutes() * 60_000L
        val elapsed = System.currentTimeMillis() - backgroundedAt

        // A timeout of 0 locks on every foreground. Otherwise, 5 minutes gives 300,000 ms, so
        // returning after 299,999 ms stays unlocked.
        if (timeoutMs == 0L || elapsed >= timeoutMs) {
            _lockState.value = LockState.Locked
            msgKeyManager.lock()
        }

        // Cleared so a later foreground without a recorded background does not compare against a
        // stale timestamp.
        backgroundedAt = 0L
    }

    fun submitPin(entered: String) {
        viewModelScope.launch(ioDispatcher) {
            // Entries made during a stored lockout are dropped silently, before any verification
            // or attempt counting.
            if (lockRepo.lockoutUntilMs > System.currentTimeMillis()) return@launch

            when (lockRepo.verifyPin(entered)) {
                PinResult.Correct -> {
                    lockRepo.resetAttempts()
                    _lockoutUntilMs.value = 0L
                    _attemptCount.value = 0
                    // The app is marked Unlocked before the message key unlock finishes. A key
                    // failure is only logged and does not relock.
                    _lockState.value = LockState.Unlocked
                    // Unlocks the message encryption key with the PIN.
                    msgKeyManager.unlockWithPin(entered).onFailure {
                        Timber.e(it, "Failed to unlock message key with PIN")
                    }
                }
                PinResult.Duress -> {
                    lockRepo.resetAttempts()
                    _lockoutUntilMs.value = 0L
                    _attemptCount.value = 0
                    // Duress mode does not unlock the message key.
                    _lockState.value = LockState.DuressMode
                }
                PinResult.Wrong -> {
                    val count = lockRepo.recordFailedAttempt()
                    _attemptCount.value = count
                    // Eleven or more failed attempts wipe PIN data, identity, message key and
                    // messages instead of applying a lockout. The state becomes Unlocked and
                    // WipeRequired is emitted so observers can react.
                    if (count >= 11) {
                        // Security wipe: clear all PIN data, the stored identity, the message key
                        // and the messages it encrypted.
                        lockRepo.clearAllPinData()
                        identityRepo.clearIdentity()
                        msgKeyManager.wipe()
                        messageUseCase.deleteAllMessages()
                        _lockState.value = LockState.Unlocked
                        // tryEmit never suspends. The one-slot extra buffer lets the event queue
                        // while a collector is busy, and the result is ignored.
                        _events.tryEmit(LockEvent.WipeRequired)
                    } else {
                        val until = lockRepo.lockoutUntilMs
                        _lockoutUntilMs.value = until
                        // A positive expiry means the repository imposed a lockout, so the
                        // countdown ticker starts.
                        if (until > 0L) startCountdown()
                    }
                }
            }
        }
    }

    /**
     * Called when biometric authentication succeeds. Unlocks the app and then
     * unlocks the message encryption key on [ioDispatcher].
     */
    fun onBiometricSuccess() {
        lockRepo.resetAttempts()
        // State changes at once, while the key unlock continues asynchronously.
        _lockState.value = LockState.Unlocked
        viewModelScope.launch(ioDispatcher) {
            msgKeyManager.unlockWithBiometric().onFailure {
                Timber.w(it, "Biometric data key unlock failed — will retry on PIN")
            }
        }
    }

    fun setBiometricsEnabled(enabled: Boolean) {
        lockRepo.setBiometricsEnabled(enabled)
        _biometricsEnabled.value = enabled
    }

    /**
     * Sets up the PIN and, if the message encryption key is not yet initialized,
     * initializes it from the PIN. An already initialized key is kept, wrapped again under the
     * new PIN while it is unlocked.
     */
    fun setupPin(pin: String) {
        viewModelScope.launch(ioDispatcher) {
            lockRepo.setupPin(pin)
            // A key that is already initialized is never re-derived from a new PIN.
            msgKeyManager.initializeOnFirstPin(pin).onFailure {
                Timber.e(it, "Failed to initialize message encryption key")
            }
        }
    }

    fun setupDuressPin(pin: String) {
        viewModelScope.launch(ioDispatcher) {
            lockRepo.setupDuressPin(pin)
        }
    }

    /**
     * Returns the [PinResult] for [entered] without a full lockout/unlock cycle.
     */
    suspend fun verifyCurrentPin(entered: String): PinResult =
        withContext(ioDispatcher) { lockRepo.verifyPin(entered) }

    /**
     * Returns true when [candidate] equals the main PIN.
     */
    suspend fun newDuressConflictsWithPin(candidate: String): Boolean =
        withContext(ioDispatcher) { lockRepo.matchesMainPin(candidate) }

    /**
     * Starts a 1-second ticker that pushes the current lockout expiry into
     * [lockoutUntilMs]. Stops when the lockout expires and resets it to 0.
     */
    private fun startCountdown() {
        // Cancelling the previous ticker keeps only one countdown running.
        countdownJob?.cancel()
        // Launched on the scope's default dispatcher rather than ioDispatcher. The repository
        // expiry is reread every tick.
        countdownJob = viewModelScope.launch {
            while (true) {
                val until = lockRepo.lockoutUntilMs
                _lockoutUntilMs.value = until
                if (until <= System.currentTimeMillis()) break
                delay(1_000L)
            }
            // Reset to 0 so observers see no active lockout.
            _lockoutUntilMs.value = 0L
        }
    }

    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel()
    }
}
