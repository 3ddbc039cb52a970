package com.meltavan.app.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.app.nearby.BleAdvertiser
import com.meltavan.app.nearby.NearbyCapabilities
import com.meltavan.app.nearby.WifiDirectDiscovery
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.network.domain.model.NetworkPeer
import com.meltavan.network.domain.service.PeerDiscoveryService
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class P2PViewModel(
    private val discoveryService: PeerDiscoveryService,
    private val identityRepository: UserIdentityRepository,
    private val appContext: Context,
    private val bleAdvertiser: BleAdvertiser,
    private val wifiDirectDiscovery: WifiDirectDiscovery,
) : ViewModel() {

    // ── State ─────────────────────────────────────────────────────────────

    private var _serverPort: Int = 0

    private val _blePeers = MutableStateFlow<List<NetworkPeer>>(emptyList())

    private val _error = MutableStateFlow<String?>(null)

    @Suppress("PropertyName")
    private val _isDiscovering = MutableStateFlow(false)

    @Suppress("PropertyName")
    private val _nearbyWindowSecondsRemaining = MutableStateFlow(0)

    private var nearbyWindowJob: Job? = null

    // ── Public control methods ────────────────────────────────────────────

    /**
     * Opens a bounded Find Nearby window of [durationSeconds] seconds, counting the
     * remaining time down once per second.
     *
     * Advertising and WiFi Direct failures are logged and do not end the window.
     * Cleanup runs when the window is stopped or runs out.
     */
    fun startFindNearbyWindow(durationSeconds: Int) {
        // A second start replaces the running window; the cancelled window still runs its own
        // finally cleanup.
        nearbyWindowJob?.cancel()
        // Captured before launch so the window's cleanup touches only discovery that this window
        // started, and leaves an already running discovery running.
        val discoveryWasAlreadyRunning = _isDiscovering.value
        nearbyWindowJob = viewModelScope.launch {
            try {
                val identity = identityRepository.getIdentity().first()
                // Returning early still runs the finally cleanup.
                if (identity == null) {
                    _error.value = "No identity — complete onboarding first"
                    return@launch
                }
                if (_serverPort <= 0) {
                    _error.value = "Network not ready"
                    return@launch
                }

                if (!discoveryWasAlreadyRunning) {
                    discoveryService.startDiscovery()
                    _isDiscovering.value = true
                }

                discoveryService.advertise(
                    serviceName = identity.displayName,
                    port = _serverPort,
                ).onFailure { e ->
                    Timber.w(e, "NSD advertise failed during Find Nearby")
                }

                // Catches exceptions thrown by the capability check or start itself, not only
                // failed results.
                runCatching {
                    if (NearbyCapabilities.hasBleAdvertise(appContext)) {
                        bleAdvertiser.start(identity.displayName).onFailure { e ->
                            Timber.w(e, "BLE advertise failed")
                        }
                    }
                }.onFailure { e ->
                    Timber.w(e, "BLE advertise setup failed")
                }

                runCatching { wifiDirectDiscovery.start() }
                    .onFailure { e -> Timber.w(e, "WiFi Direct discovery start failed") }

                // Runs as a child of the window job, so cancelling the window also cancels the
                // watcher.
                launch { nearbyWindowWatcher() }

                _nearbyWindowSecondsRemaining.value = durationSeconds
                // One tick per second, so 30 counts down 30, 29 … 0 over about 30 seconds; zero or
                // a negative value skips the loop and cleans up at once.
                repeat(durationSeconds) {
                    delay(1_000)
                    _nearbyWindowSecondsRemaining.value -= 1
                }
            } finally {
                // The finally block also runs on cancellation, and suspending cleanup would
                // otherwise abort at once in the cancelled job.
                withContext(NonCancellable) {
                    cleanupNearbyWindow(discoveryWasAlreadyRunning)
                }
                _nearbyWindowSecondsRemaining.value = 0
            }
        }
    }

    /**
     * Discovery teardown is left to the window's finally block; only the BLE peer list is cleared
     * here.
     */
    fun stopFindNearbyWindow() {
        nearbyWindowJob?.cancel()
        nearbyWindowJob = null
        _blePeers.value = emptyList()
    }

    fun startNsdDiscovery() {
        viewModelScope.launch {
            // compareAndSet makes repeated calls start discovery only once.
            if (!_isDiscovering.compareAndSet(expect = false, update = true)) return@launch
            discoveryService.startDiscovery()
        }
    }

    fun stopNsdDiscovery() {
        nearbyWindowJob?.cancel()
        nearbyWindowJob = null
        viewModelScope.launch {
            discoveryService.stopDiscovery()
            discoveryService.stopAdvertising()
            _isDiscovering.value = false
            _nearbyWindowSecondsRemaining.value = 0
        }
    }
}
