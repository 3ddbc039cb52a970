package com.meltavan.app.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.net.wifi.p2p.WifiP2pDevice
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.app.nearby.BleAdvertiser
import com.meltavan.app.nearby.BleScanner
import com.meltavan.app.nearby.WifiDirectDiscovery
import com.meltavan.app.nearby.WifiDirectTransport
import com.meltavan.app.outbox.OutboxProcessor
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.model.UserIdentity
import com.meltavan.core.data.preferences.NsdDiscoveryMode
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.preferences.UserSettingsRepository
import com.meltavan.core.data.repository.GroupRepository
import com.meltavan.core.data.repository.JoinRequestRepository
import com.meltavan.core.data.repository.OutboxRepository
import com.meltavan.core.domain.usecase.FriendUseCase
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import com.meltavan.network.domain.model.ConnectionState
import com.meltavan.network.domain.model.NetworkPeer
import com.meltavan.network.domain.service.MessageTransportService
import com.meltavan.network.domain.service.PeerDiscoveryService
import com.meltavan.network.tor.TorManager
import com.meltavan.network.tor.TorMessageSender
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class P2PViewModel @Inject constructor(
    private val discoveryService: PeerDiscoveryService,
    private val transportService: MessageTransportService,
    private val identityRepository: UserIdentityRepository,
    private val settingsRepository: UserSettingsRepository,
    private val messageUseCase: SecureMessageUseCase,
    private val friendUseCase: FriendUseCase,
    private val pqCrypto: PostQuantumCrypto,
    private val torMessageSender: TorMessageSender,
    private val torManager: TorManager,
    @ApplicationContext private val appContext: Context,
    private val outboxRepository: OutboxRepository,
    private val outboxProcessor: OutboxProcessor,
    private val groupRepository: GroupRepository,
    private val joinRequestRepository: JoinRequestRepository,
    private val bleAdvertiser: BleAdvertiser,
    private val bleScanner: BleScanner,
    private val wifiDirectDiscovery: WifiDirectDiscovery,
    private val wifiDirectTransport: WifiDirectTransport
) : ViewModel() {

    /**
     * BLE peers come second in the combine below, so when a BLE peer shares an id with a discovery
     * peer, distinctBy keeps the discovery entry.
     */
    private val _blePeers = MutableStateFlow<List<NetworkPeer>>(emptyList())

    // Discovery peers merged with peers seen over BLE.
    val peers: StateFlow<List<NetworkPeer>> =
        combine(discoveryService.getPeers(), _blePeers) { nsdPeers, blePeers ->
            (nsdPeers + blePeers).distinctBy { it.id }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val connectionState: StateFlow<ConnectionState> = discoveryService.getState()

    /**
     * Eager sharing starts collecting at construction, so it is null until the repository emits,
     * or when there is no identity.
     */
    val ownIdentity: StateFlow<UserIdentity?> = identityRepository.getIdentity()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _isDiscovering = MutableStateFlow(false)
    val isDiscovering: StateFlow<Boolean> = _isDiscovering.asStateFlow()

    /**
     * No replay: an event emitted while nobody collects is dropped. The buffer holds up to 4
     * undelivered events for slow collectors before emit suspends.
     */
    private val _friendRequestSent = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val friendRequestSent: SharedFlow<String> = _friendRequestSent.asSharedFlow()

    private val _joinApproved = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val joinApproved: SharedFlow<String> = _joinApproved.asSharedFlow()

    private val _joinDenied = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val joinDenied: SharedFlow<String> = _joinDenied.asSharedFlow()

    // peerId → Kyber public key.
    private val peerKyberKeys = ConcurrentHashMap<String, ByteArray>()
    // peerId → Dilithium public key.
    private val peerDilithiumKeys = ConcurrentHashMap<String, ByteArray>()
    // peerId → Tor onion address.
    private val peerOnionAddresses = ConcurrentHashMap<String, String>()

    private var _serverPort = 0

    private var nearbyWindowJob: Job? = null

    // Registered while the NSD mode is SCREEN_ON.
    private var screenReceiver: BroadcastReceiver? = null

    /**
     * Kotlin runs property initializers and init blocks in textual order, so properties declared
     * below this block are still unassigned while it runs. On the main dispatcher each launch runs
     * at once, up to its first suspension, in the order listed.
     */
    init {
        viewModelScope.launch { startNetworking() }
        viewModelScope.launch { receiveLoop() }
        viewModelScope.launch { observeNsdMode() }
        viewModelScope.launch { observeTorOnionAddress() }
        viewModelScope.launch { observePeers() }
        viewModelScope.launch { seedKeysFromFriends() }
    }

    private val _nearbyWindowSecondsRemaining = MutableStateFlow(0)
    val nearbyWindowSecondsRemaining: StateFlow<Int> = _nearbyWindowSecondsRemaining.asStateFlow()

    val wifiDirectPeers: StateFlow<List<WifiP2pDevice>> = wifiDirectDiscovery.peers

    /**
     * Drives NSD discovery based on the user's chosen [NsdDiscoveryMode].
     *
     * - ALWAYS   : start discovery.
     * - SCREEN_ON: register the screen receiver and follow the current screen state.
     * - MANUAL   : stop discovery.
     */
    private suspend fun observeNsdMode() {
        // Every settings emission re-applies the mode, even when only another setting changed, so
        // start, stop, register and unregister may repeat with the same mode.
        settingsRepository.getSettings().collect { settings ->
            when (settings.nsdMode) {
                NsdDiscoveryMode.ALWAYS -> {
                    // Unregistered here so screen-state changes no longer drive discovery in this
                    // mode.
                    unregisterScreenReceiver()
                    startNsdDiscovery()
                }
                NsdDiscoveryMode.SCREEN_ON -> {
                    registerScreenReceiver()
                    // Evaluate current screen state immediately.
                    if (isScreenOn()) startNsdDiscovery() else stopNsdDiscovery()
                }
                NsdDiscoveryMode.MANUAL -> {
                    // Discovery stays stopped until the mode changes.
                    unregisterScreenReceiver()
                    stopNsdDiscovery()
                }
            }
        }
    }

}
