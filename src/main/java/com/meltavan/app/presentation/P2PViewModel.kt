/*
 * Coordinates peer discovery, direct and group messaging, friend handshakes and group joins for
 * the UI, and holds the shared state those flows read and write. Init starts the TCP server, the
 * inbound receive loop and observers of settings, Tor and peers. The server port recorded by
 * startNetworking gates the Find Nearby window. The per-peer Kyber, Dilithium and onion maps are
 * seeded from stored friends and refreshed by friend handshakes, and they decide how each outgoing
 * message is built and routed. Direct messages go over the transport, then Tor, then a queue,
 * while group messages always go into the outbox, one entry per member; the handlers near the end
 * parse inbound JSON, decrypt v2 bodies and check Dilithium signatures.
 */
package com.meltavan.app.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pDevice
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.app.nearby.BleAdvertiser
import com.meltavan.app.nearby.BleScanner
import com.meltavan.app.nearby.NearbyCapabilities
import com.meltavan.app.nearby.WifiDirectDiscovery
import com.meltavan.app.nearby.WifiDirectTransport
import com.meltavan.app.outbox.OutboxProcessor
import com.meltavan.app.service.TorForegroundService
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.FriendshipState
import com.meltavan.core.data.model.GroupRole
import com.meltavan.core.data.model.GroupType
import com.meltavan.core.data.model.JoinRequest
import com.meltavan.core.data.model.JoinRequestStatus
import com.meltavan.core.data.model.OutboxItem
import com.meltavan.core.data.model.OutboxItemType
import com.meltavan.core.data.model.RosterPacket
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.data.model.UserIdentity
import com.meltavan.core.data.model.WirePacket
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
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import timber.log.Timber

/**
 * Dependencies arrive by constructor injection; the ones marked internal are visible across the
 * module rather than only inside this class.
 */
class P2PViewModel @Inject constructor(
    internal val discoveryService: PeerDiscoveryService,
    private val transportService: MessageTransportService,
    private val identityRepository: UserIdentityRepository,
    private val settingsRepository: UserSettingsRepository,
    internal val messageUseCase: SecureMessageUseCase,
    internal val friendUseCase: FriendUseCase,
    private val pqCrypto: PostQuantumCrypto,
    private val torMessageSender: TorMessageSender,
    private val torManager: TorManager,
    @ApplicationContext private val appContext: Context,
    internal val outboxRepository: OutboxRepository,
    internal val outboxProcessor: OutboxProcessor,
    internal val groupRepository: GroupRepository,
    private val joinRequestRepository: JoinRequestRepository,
    internal val bleAdvertiser: BleAdvertiser,
    internal val bleScanner: BleScanner,
    internal val wifiDirectDiscovery: WifiDirectDiscovery,
    private val wifiDirectTransport: WifiDirectTransport
) : ViewModel() {

    /**
     * Holds peers seen outside NSD discovery; connectWifiDirect also appends its entries here, and
     * stopFindNearbyWindow empties it, so Wi-Fi Direct entries leave peers when a window is
     * stopped.
     */
    internal val _blePeers = MutableStateFlow<List<NetworkPeer>>(emptyList())

    // Discovery peers merged with peers seen over BLE.
    val peers: StateFlow<List<NetworkPeer>> =
        combine(discoveryService.peers, _blePeers, P2PViewModelMergePeers()::invoke)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Passed straight through from the discovery service; nothing in this class writes it.
     */
    val connectionState: StateFlow<ConnectionState> = discoveryService.state

    /**
     * Eager sharing starts collecting at construction, so the value is null only until the
     * repository first emits; the send paths still read the repository with first() instead of
     * this value.
     */
    val ownIdentity: StateFlow<UserIdentity?> = identityRepository.getIdentity()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Holds the last user-facing error; each new failure overwrites it, and clearError resets it
     * to null.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    /**
     * True while NSD discovery is running, set either by startNsdDiscovery through compareAndSet
     * or by a Find Nearby window; the window reads it to decide whether its own cleanup should
     * stop discovery.
     */
    internal val _isDiscovering = MutableStateFlow(false)
    val isDiscovering: StateFlow<Boolean> = _isDiscovering.asStateFlow()

    /**
     * Replay is zero, so an emit with no collector is dropped; the four extra buffer slots let
     * emit return without suspending while slow collectors catch up.
     */
    private val _friendRequestSent = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val friendRequestSent: SharedFlow<String> = _friendRequestSent.asSharedFlow()

    /**
     * Emitted with the group name after an approved join response has saved the group and applied
     * its roster.
     */
    private val _joinApproved = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val joinApproved: SharedFlow<String> = _joinApproved.asSharedFlow()

    /**
     * Emitted with the group name when a join response is not approved.
     */
    private val _joinDenied = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val joinDenied: SharedFlow<String> = _joinDenied.asSharedFlow()

    // peerId → Kyber public key.
    internal val peerKyberKeys = ConcurrentHashMap<String, ByteArray>()
    // peerId → Dilithium public key.
    internal val peerDilithiumKeys = ConcurrentHashMap<String, ByteArray>()
    // peerId → Tor onion address.
    internal val peerOnionAddresses = ConcurrentHashMap<String, String>()

    /**
     * Stays zero until startServer succeeds; startFindNearbyWindow refuses to open while it is
     * zero or below, and advertises this port.
     */
    private var _serverPort = 0

    /**
     * The single active Find Nearby window; starting a new window cancels and awaits this one, and
     * stopNsdDiscovery cancels it.
     */
    private var nearbyWindowJob: Job? = null

    // Registered while the NSD mode is SCREEN_ON.
    private var screenReceiver: BroadcastReceiver? = null

    private val torKeygenScope = CoroutineScope(Dispatchers.IO)

    /**
     * Seconds left in the current window for the UI: set to the duration at start, decremented
     * once per second, and forced to 0 on cleanup.
     */
    private val _nearbyWindowSecondsRemaining = MutableStateFlow(0)
    val nearbyWindowSecondsRemaining: StateFlow<Int> = _nearbyWindowSecondsRemaining.asStateFlow()

    /**
     * Each task runs in its own coroutine, so their order is not fixed. Until startNetworking
     * records the port, a Find Nearby window ends with "Network not ready". Until
     * seedKeysFromFriends finishes, a send to a stored friend may find no Kyber key and go out as
     * v1.
     */
    init {
        viewModelScope.launch { startNetworking() }
        viewModelScope.launch { receiveLoop() }
        viewModelScope.launch { observeNsdMode() }
        viewModelScope.launch { observeTorOnionAddress() }
        viewModelScope.launch { observePeers() }
        viewModelScope.launch { seedKeysFromFriends() }
    }

    val wifiDirectPeers: StateFlow<List<WifiP2pDevice>> = wifiDirectDiscovery.peers

    /**
     * Drives NSD discovery based on the user's chosen [NsdDiscoveryMode].
     *
     * - ALWAYS   : start discovery.
     * - SCREEN_ON: register the screen receiver and follow the current screen state.
     * - MANUAL   : stop discovery.
     */
    private suspend fun observeNsdMode() {
        // Every settings emission reapplies the mode, so a switch takes effect at once; the screen
        // receiver is removed whenever the mode is not SCREEN_ON.
        settingsRepository.getSettings().collect { settings ->
            when (settings.nsdMode) {
                NsdDiscoveryMode.ALWAYS -> {
                    unregisterScreenReceiver()
                    startNsdDiscovery()
                }
                NsdDiscoveryMode.SCREEN_ON -> {
                    // Registration checks for an existing receiver, so repeated SCREEN_ON
                    // emissions do not stack receivers.
                    registerScreenReceiver()
                    // Evaluate current screen state immediately.
                    if (isScreenOn()) startNsdDiscovery() else stopNsdDiscovery()
                }
                NsdDiscoveryMode.MANUAL -> {
                    unregisterScreenReceiver()
                    stopNsdDiscovery()
                }
            }
        }
    }


    /**
     * Stores each non-blank onion address published by Tor in the identity repository.
     */
    private suspend fun observeTorOnionAddress() {
        torManager.onionAddress.collect { address ->
            if (!address.isNullOrBlank()) {
                identityRepository.storeOnionAddress(address)
            }
        }
    }

    private suspend fun observePeers() {
        // Only NSD peer lists reach this collector; BLE and Wi-Fi Direct entries in _blePeers are
        // merged into peers but never pass through here.
        discoveryService.peers.collect(P2PViewModelObservePeersCollector(this))
    }

    // ── Public control methods ────────────────────────────────────────────

    /**
     * Opens a bounded Find Nearby window of [durationSeconds] seconds, counting the
     * remaining time down once per second.
     *
     * Advertising and WiFi Direct failures are logged and do not end the window.
     * Cleanup runs when the window is stopped or runs out.
     */
    fun startFindNearbyWindow(durationSeconds: Int = 30) {
        // Cancel here, then join inside the new job, so the old window's finally block has run
        // before this one reads the discovery flag.
        val replacedWindow = nearbyWindowJob
        replacedWindow?.cancel()
        nearbyWindowJob = viewModelScope.launch {
            // Read once a replaced window has cleaned up, so the window's cleanup touches only
            // discovery that this window started, and leaves an already running discovery running.
            replacedWindow?.join()
            val discoveryWasAlreadyRunning = _isDiscovering.value
            try {
                val identity = identityRepository.getIdentity().first()
                // These early returns still pass through finally, so cleanup runs and the
                // countdown is reset to 0 even when the window never opened.
                if (identity == null) {
                    _error.value = "No identity — complete onboarding first"
                    return@launch
                }
                if (_serverPort <= 0) {
                    _error.value = "Network not ready"
                    return@launch
                }

                // Only a window that started discovery sets the flag, and passing
                // discoveryWasAlreadyRunning to cleanup lets it undo exactly that start.
                if (!discoveryWasAlreadyRunning) {
                    discoveryService.startDiscovery()
                    _isDiscovering.value = true
                }

                // Advertised under the user id: peers found by discovery are keyed by the service
                // name, and keys, friends and the outbox are keyed by user id.
                discoveryService.advertise(
                    displayName = identity.userId,
                    port = _serverPort,
                ).onFailure { e ->
                    Timber.w(e, "NSD advertise failed during Find Nearby")
                }

                // The outer runCatching catches exceptions thrown by the capability check or by
                // start itself, while the inner onFailure handles a failed Result; either way the
                // window keeps running.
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

                // Launched as a child of the window job, so the scan is cancelled when the
                // countdown ends or the window is cancelled.
                launch { P2PViewModelFindNearbyScan(this@P2PViewModel)() }

                // Example: with durationSeconds 30 the UI shows 30, then 29 after one second, and
                // reaches 0 after 30 delays, when the try block ends and cleanup runs. With 0 the
                // loop body never runs and cleanup follows at once.
                _nearbyWindowSecondsRemaining.value = durationSeconds
                repeat(durationSeconds) {
                    delay(1_000)
                    _nearbyWindowSecondsRemaining.value -= 1
                }
            } finally {
                // The job is usually being cancelled by this point, and suspending calls in a
                // cancelled coroutine throw; NonCancellable lets the stop sequence run to the end.
                withContext(NonCancellable) {
                    P2PViewModelStopFindNearby(this@P2PViewModel, discoveryWasAlreadyRunning)()
                }
                _nearbyWindowSecondsRemaining.value = 0
            }
        }
    }

    /**
     * Cancelling triggers the window's own cleanup; BLE and Wi-Fi Direct entries are cleared here
     * at once rather than after that cleanup.
     */
    fun stopFindNearbyWindow() {
        nearbyWindowJob?.cancel()
        nearbyWindowJob = null
        _blePeers.value = emptyList()
    }

    fun startNsdDiscovery() {
        viewModelScope.launch {
            // The atomic flip makes overlapping calls, such as a screen-on broadcast and a
            // settings emission arriving together, start discovery only once.
            if (!_isDiscovering.compareAndSet(expect = false, update = true)) return@launch
            discoveryService.startDiscovery()
        }
    }

    fun stopNsdDiscovery() {
        // Cancelled synchronously so a running window's countdown stops before the launched
        // teardown runs; the window's finally block also runs its own stop sequence.
        nearbyWindowJob?.cancel()
        nearbyWindowJob = null
        viewModelScope.launch {
            discoveryService.stopDiscovery()
            discoveryService.stopAdvertising()
            _isDiscovering.value = false
            _nearbyWindowSecondsRemaining.value = 0
        }
    }

    private fun registerScreenReceiver() {
        // Without this guard a second registration would deliver each screen event twice.
        if (screenReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            // Screen on and off broadcasts reach only receivers registered at runtime like this
            // one, not receivers declared in the manifest.
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    Intent.ACTION_SCREEN_OFF -> stopNsdDiscovery()
                    Intent.ACTION_SCREEN_ON -> startNsdDiscovery()
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        appContext.registerReceiver(receiver, filter)
        screenReceiver = receiver
    }

    private fun unregisterScreenReceiver() {
        screenReceiver?.let {
            try {
                appContext.unregisterReceiver(it)
            } catch (e: Exception) {
                // Receiver may already be unregistered
            }
        }
        // Cleared even when unregistering threw, so a later registerScreenReceiver starts fresh.
        screenReceiver = null
    }

    private fun isScreenOn(): Boolean {
        val pm = appContext.getSystemService(Context.POWER_SERVICE) as android.os.PowerManager
        // isInteractive reports whether the device is ready for user interaction, which SCREEN_ON
        // mode treats as the screen being on.
        return pm.isInteractive
    }

    private suspend fun startNetworking() {
        // On success the port is recorded for Find Nearby and handed to the Tor foreground
        // service. On failure the port stays 0, so every later Find Nearby window stops with
        // "Network not ready".
        transportService.startServer().onSuccess { port ->
            _serverPort = port
            TorForegroundService.start(appContext, port)
        }.onFailure { e ->
            _error.value = "TCP server failed to start: ${e.message}"
            Timber.e(e, "TCP server start failed")
        }
    }

    override fun onCleared() {
        super.onCleared()
        unregisterScreenReceiver()
        TorForegroundService.stop(appContext)
        // viewModelScope is cancelled once the ViewModel is cleared, so the teardown runs on
        // GlobalScope with the IO dispatcher and outlives the ViewModel.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            discoveryService.stopDiscovery()
            discoveryService.stopAdvertising()
            transportService.stopServer()
        }
    }

    /**
     * Sends [text] to [friend] over the online [peer] when there is one, else queues it for the
     * friend. Returns an error message, or null when the message was sent or queued.
     */
    fun sendMessage(myId: String, peer: NetworkPeer?, friend: Friend?, text: String): String? {
        if (peer == null && friend == null) return "Peer is not reachable"
        // The send runs in a launched coroutine, so null only means it was started; later failures
        // show up in error or in the stored message's delivery status.
        sendP2PMessage(peer, text, myId, friend)
        return null
    }

    /**
     * Sends a failed message again under a new id; the failed copy is removed once the new one
     * is on its way.
     */
    fun resendMessage(message: SecureMessage, myId: String) {
        viewModelScope.launch {
            val groupId = message.groupId
            // A group message rebuilds the per-member outbox entries, while a direct one looks up
            // the friend and the currently listed peer with the same id; either of those may be
            // null.
            val error = if (groupId != null) {
                sendGroupMessage(groupId, message.content, myId)
            } else {
                val friend = friendUseCase.getFriendById(message.receiverId).first()
                sendMessage(myId, peers.value.firstOrNull { it.id == message.receiverId }, friend, message.content)
            }
            // The old copy is deleted only when no error came back, so the failed message stays in
            // place if the retry could not be started.
            if (error == null) messageUseCase.deleteMessage(message.id) else _error.value = error
        }
    }

    /**
     * Sends a direct message by trying the peer's transport, then Tor, then storing it as pending
     * and queueing it; blank content is ignored without setting any error.
     */
    fun sendP2PMessage(peer: NetworkPeer?, content: String, senderId: String, friend: Friend? = null) {
        if (content.isBlank()) return
        // Keys, the stored message and the outbox are keyed by the friend's user id.
        val receiverId = friend?.id ?: peer?.id ?: return
        viewModelScope.launch {
            val identity = identityRepository.getIdentity().first()
            if (identity == null) { _error.value = "No identity — complete onboarding first"; return@launch }

            val messageId = UUID.randomUUID().toString()

            val timestamp = System.currentTimeMillis()

            val ownKyberPkB64 = identity.kyberPublicKey
            val peerKyberPk = peerKyberKeys[receiverId]
            // A known Kyber key for the receiver selects the encrypted v2 build with version 1,
            // otherwise the signed plaintext v1 build with version 0; buildV2Message itself falls
            // back to v1 if encryption fails.
            val (bytes, encVersion) = if (peerKyberPk != null)
                buildV2Message(messageId, senderId, receiverId, content, ownKyberPkB64, peerKyberPk, timestamp)
            else
                buildV1Message(messageId, senderId, receiverId, content, ownKyberPkB64, timestamp)

            // A null peer skips the local attempt and goes straight to the onion lookup.
            val localSent = peer != null && transportService.sendMessage(peer, bytes).isSuccess
            if (localSent) {
                storeOutboundMessage(messageId, content, senderId, receiverId, timestamp, encVersion)
                return@launch
            }

            // Local send failed — try Tor if peer has an onion address
            val onion = friend?.onionAddress?.ifBlank { null }
                ?: peerOnionAddresses[receiverId] ?: peer?.let { peerOnionAddresses[it.displayName] }

            // Onion precedence: the friend's stored address with blank treated as none, then the
            // map under the receiver id, then the map under the peer's display name; with none
            // found the Tor step is skipped.
            if (onion != null) {
                Timber.d("TCP failed, retrying via Tor to $onion")
                val torResult = torMessageSender.send(onion, bytes)
                if (torResult.isSuccess) {
                    storeOutboundMessage(messageId, content, senderId, receiverId, timestamp, encVersion)
                    return@launch
                } else {
                    torResult.exceptionOrNull()?.let {
                        Timber.e(it, "Tor send also failed to $receiverId")
                    }
                }
            }

            // Both failed — enqueue with recipient's onion address for later delivery
            storeOutboundMessage(messageId, content, senderId, receiverId, timestamp, encVersion, delivered = false)
            // With a friend, the pending copy goes to the friend send action with the same bytes
            // and message id; only friendless sends build an outbox item here.
            if (friend != null) {
                P2PViewModelSendToFriendAction(this@P2PViewModel, friend, bytes, messageId, timestamp)()
                return@launch
            }
            val outboxId = UUID.randomUUID().toString()
            // recipientOnion falls back to an empty string when no onion was found, and groupId
            // stays null because this is a direct message.
            val outboxItem = OutboxItem(
                id = outboxId,
                recipientId = receiverId,
                recipientOnion = onion ?: "",
                type = OutboxItemType.MESSAGE,
                payload = bytes,
                messageId = messageId,
                groupId = null,
                createdAt = timestamp
            )
            outboxRepository.enqueue(outboxItem)
        }
    }

    /**
     * Writes the sender's copy with trimmed content, the same content the signature covers.
     * delivered true gives DELIVERED and false gives PENDING, and isSent is true either way.
     */
    private suspend fun storeOutboundMessage(
        id: String, content: String, senderId: String, receiverId: String,
        timestamp: Long, encryptionVersion: Int, delivered: Boolean = true
    ) {
        messageUseCase.sendMessage(
            SecureMessage(
                id = id,
                content = content.trim(),
                senderId = senderId,
                receiverId = receiverId,
                timestamp = java.util.Date(timestamp),
                encryptionVersion = encryptionVersion,
                isDelivered = delivered,
                isSent = true,
                deliveryStatus = if (delivered) SecureMessage.DeliveryStatus.DELIVERED else SecureMessage.DeliveryStatus.PENDING
            )
        )
    }

    /**
     * Sends a friend request to [peer] and records the peer as a pending outgoing friend; the
     * request carries our keys and onion address, as the accept does.
     */
    fun sendFriendRequest(peer: NetworkPeer) {
        viewModelScope.launch {
            val identity = identityRepository.getIdentity().first() ?: run {
                _error.value = "No identity — complete onboarding first"
                return@launch
            }
            val json = JSONObject().apply {
                put("type", "friend_request")
                put("senderId", identity.userId)
                put("senderName", identity.displayName)
                put("senderPublicKey", identity.publicKey)
                put("senderOnionAddress", identity.onionAddress)
                put("senderKyberPk", identity.kyberPublicKey)
                put("senderDilithiumPk", identity.dilithiumPublicKey)
            }
            // onFailure is inline, so return@launch ends the coroutine: no local friend record is
            // written and no event is emitted when the request could not be sent.
            transportService.sendMessage(peer, json.toString().toByteArray(Charsets.UTF_8))
                .onFailure { e ->
                    _error.value = "Could not send friend request: ${e.message}"
                    return@launch
                }
            // An existing record in any state is left as it is; only an unknown peer gets a
            // PENDING_OUTGOING entry, with an empty public key until the other side's request or
            // accept supplies one.
            if (friendUseCase.getFriendById(peer.id).first() == null) {
                friendUseCase.addFriend(Friend(
                    id = peer.id,
                    name = peer.displayName,
                    publicKey = "",
                    addedAt = Date(),
                    friendshipState = FriendshipState.PENDING_OUTGOING,
                ))
            }
            _friendRequestSent.emit(peer.displayName)
        }
    }

    /**
     * Marks the friend accepted locally and then tries to notify the sender; with no identity the
     * coroutine returns before anything changes.
     */
    fun acceptFriendRequest(
        friend: Friend,
        peer: NetworkPeer?
    ) {
        viewModelScope.launch {
            val identity = identityRepository.getIdentity().first() ?: return@launch
            // Flip local state to ACCEPTED and persist.
            friendUseCase.updateFriend(friend.copy(friendshipState = FriendshipState.ACCEPTED))

            // Best-effort: notify the original sender so their UI flips to ACCEPTED.
            // If this fails (offline etc.) the sender will see ACCEPTED on their next
            // successful connection exchange — we don't block the local accept.
            if (peer != null) {
                // The accept carries the same key and onion fields as a request, so
                // handleFriendAccept on the other device can fill the record it created as
                // PENDING_OUTGOING.
                val json = JSONObject().apply {
                    put("type", "friend_accept")
                    put("senderId", identity.userId)
                    put("senderName", identity.displayName)
                    put("senderPublicKey", identity.publicKey)
                    put("senderKyberPk", identity.kyberPublicKey)
                    put("senderDilithiumPk", identity.dilithiumPublicKey)
                    put("senderOnionAddress", identity.onionAddress)
                    put("timestamp", System.currentTimeMillis())
                }
                transportService
                    .sendMessage(peer, json.toString().toByteArray(Charsets.UTF_8))
                    .onFailure { Timber.w("Could not send friend_accept; they'll see ACCEPTED next connection") }
            }
        }
    }

    /**
     * Reads one snapshot of stored friends with first(), so friends added later reach the maps
     * only through the handshake handlers. A key that is not valid Base64 is logged and skipped
     * without ending the loop.
     */
    private suspend fun seedKeysFromFriends() {
        friendUseCase.getAllFriends().first().forEach { friend ->
            if (friend.kyberPublicKey.isNotBlank()) {
                runCatching {
                    peerKyberKeys[friend.id] = Base64.getDecoder().decode(friend.kyberPublicKey)
                }.onFailure { Timber.w(it, "Kyber key decode failed for ${friend.id}") }
            }
            if (friend.dilithiumPublicKey.isNotBlank()) {
                runCatching {
                    peerDilithiumKeys[friend.id] = Base64.getDecoder().decode(friend.dilithiumPublicKey)
                }.onFailure { Timber.w(it, "Dilithium key decode failed for ${friend.id}") }
            }
        }
        Timber.d("Seeded keys from DB: ${peerKyberKeys.size} Kyber, ${peerDilithiumKeys.size} Dilithium")
    }

    // ── Receive loop ──────────────────────────────────────────────────────────

    private suspend fun receiveLoop() {
        // Inbound messages go to a collector built with this instance, and collection lasts as
        // long as viewModelScope.
        transportService.incomingMessages.collect(ReceiveLoopCollector(this))
    }

    /**
     * Applies an inbound ROSTER packet from a group admin. Members that fail to
     * parse are skipped; an unknown role falls back to MEMBER.
     */
    internal suspend fun handleInboundRoster(rosterBytes: ByteArray) {
        try {
            val json = JSONObject(String(rosterBytes, Charsets.UTF_8))
            // A missing header field makes the function return silently, without logging: ifBlank
            // { return } leaves the whole function. A version of 0 or below, which optLong also
            // returns for an absent key, is rejected the same way.
            val groupId = json.optString("groupId").ifBlank { return }
            val version = json.optLong("version").takeIf { it > 0L } ?: return
            val updatedAt = json.optLong("updatedAt")
            val signerUserId = json.optString("signerUserId").ifBlank { return }
            val signatureB64 = json.optString("signature").ifBlank { return }
            val membersArr = json.optJSONArray("members") ?: return
            // Example: three members where the second lacks "publicKey" give a two-member packet,
            // because the failed entry becomes null and mapNotNull drops it.
            val members = (0 until membersArr.length()).mapNotNull { i ->
                runCatching {
                    val memberJson = membersArr.getJSONObject(i)
                    RosterPacket.Member(
                        userId = memberJson.getString("userId"),
                        displayName = memberJson.getString("displayName"),
                        onionAddress = memberJson.getString("onionAddress"),
                        publicKey = memberJson.getString("publicKey"),
                        role = runCatching { GroupRole.valueOf(memberJson.getString("role")) }
                            .getOrDefault(GroupRole.MEMBER)
                    )
                }.getOrNull()
            }
            val packet = RosterPacket(groupId, version, updatedAt, members, signerUserId, signatureB64)
            // The repository decides whether the packet is applied; a failed Result is only logged
            // here.
            groupRepository.applyRosterPacket(packet).onFailure { e ->
                Timber.w(e, "applyRosterPacket failed for group $groupId")
            }
        } catch (e: Exception) {
            // Top-level JSON that cannot be parsed lands here and is logged without rethrowing.
            Timber.w(e, "Failed to parse inbound ROSTER packet")
        }
    }

// ─── Group messaging ──────────────────────────────────────────────────────

    /** Returns an error message, or null when the message was stored and queued for the members. */
    fun sendGroupMessage(groupId: String, content: String, senderId: String): String? {
        // Blank content returns null without storing or queueing anything.
        if (content.isBlank()) return null
        // The null below is returned before this coroutine runs, so problems inside it are
        // reported only through error or the log.
        viewModelScope.launch {
            val identity = identityRepository.getIdentity().first() ?: run {
                _error.value = "No identity — complete onboarding first"
                return@launch
            }
            val messageId    = UUID.randomUUID().toString()
            val timestamp    = System.currentTimeMillis()

            // One local copy is stored with the group id as receiver and a PENDING status, which
            // this method never changes afterwards.
            messageUseCase.sendMessage(
                SecureMessage(
                    id            = messageId,
                    content       = content.trim(),
                    senderId      = senderId,
                    receiverId    = groupId,
                    timestamp     = Date(timestamp),
                    deliveryStatus = SecureMessage.DeliveryStatus.PENDING,
                    isSent        = true,
                    isRead        = false,
                    groupId       = groupId
                )
            )

            // Member lookup gives up after five seconds and yields no members.
            val members = withTimeoutOrNull(5_000) { GroupMembersFetcher(this@P2PViewModel, groupId)() } ?: emptyList()
            // With no members the message stays stored as PENDING and nothing is queued.
            if (members.isEmpty()) {
                Timber.w("sendGroupMessage: no members found for group $groupId")
                return@launch
            }

            // Example: members A (the sender), B and C give two outbox items, each with its own
            // payload built for that member's key and with the same messageId as the stored copy.
            members.filter { it.userId != senderId }.forEach { member ->
                // Precedence: (1) in-memory cache, (2) stored friend record, (3) fall back to v1.
                val pkBytes: ByteArray? = peerKyberKeys[member.userId]
                    ?: friendUseCase.getFriendById(member.userId).first()
                        ?.kyberPublicKey
                        ?.takeIf { it.isNotBlank() }
                        ?.let { runCatching { Base64.getDecoder().decode(it) }.getOrNull() }

                // The version number from the build is discarded, and the outbox item does not
                // record it.
                val (payload, _) = if (pkBytes != null) {
                    buildGroupV2Message(
                        messageId,
                        senderId,
                        groupId,
                        content,
                        identity.kyberPublicKey,
                        pkBytes,
                        timestamp
                    )
                } else {
                    buildGroupV1Message(
                        messageId,
                        senderId,
                        groupId,
                        content,
                        identity.kyberPublicKey,
                        timestamp
                    )
                }

                // Each member gets a fresh outbox id and the onion address from their roster
                // entry.
                val item = OutboxItem(
                    id                   = UUID.randomUUID().toString(),
                    recipientId          = member.userId,
                    recipientOnion       = member.onionAddress,
                    type                 = OutboxItemType.MESSAGE,
                    payload              = payload,
                    messageId            = messageId,
                    groupId              = groupId,
                    createdAt            = timestamp
                )

                outboxRepository.enqueue(item)
            }
        }
        return null
    }

    /**
     * Build signed v1 group message bytes (no encryption).
     * Dilithium signs the canonical payload of the message.
     */
    private suspend fun buildGroupV1Message(
        id: String,
        senderId: String,
        groupId: String,
        content: String,
        senderKyberPkB64: String,
        timestamp: Long
    ): Pair<ByteArray, Int> {
        // The signed receiverId is the group id, the same value placed in the packet's receiverId,
        // so a receiver rebuilding the payload from the packet gets the same bytes.
        val canonicalPayload = buildCanonicalPayload(
            id = id,
            senderId = senderId,
            receiverId = groupId,
            content = content.trim(),
            timestamp = timestamp
        )
        // If signing is unavailable, both signature fields go out as empty strings, which
        // verifyInboundSignature treats as an unsigned message and answers with null.
        val (sigB64, dilPkB64) = signPayload(canonicalPayload) ?: ("" to "")

        val json = JSONObject().apply {
            put("type", "message-v1")
            put("id", id)
            put("senderId", senderId)
            put("receiverId", groupId)
            put("groupId", groupId)
            put("senderKyberPk", senderKyberPkB64)
            put("content", content.trim())
            put("timestamp", timestamp)
            put("senderDilithiumPk", dilPkB64)
            put("dilithiumSignature", sigB64)
        }

        val bytes = WirePacket.wrap(WirePacket.TYPE_MSG, json.toString().toByteArray(Charsets.UTF_8))
        // Version 0 marks an unencrypted message.
        return Pair(bytes, 0)
    }

    // --- Post-Quantum v2 Wire Format ---

    /**
     * Build KEM-encrypted v2 group message bytes.
     * Falls back to a v1 message if the KEM encryption fails.
     * Dilithium signs the canonical payload of the message.
     */
    private suspend fun buildGroupV2Message(
        id: String,
        senderId: String,
        groupId: String,
        content: String,
        senderKyberPkB64: String,
        memberKyberPk: ByteArray,
        timestamp: Long
    ): Pair<ByteArray, Int> {
        // KEM-encrypt content using the member's Kyber key
        val plaintext = content.trim().toByteArray(Charsets.UTF_8)
        // Each member's copy is encrypted separately with that member's key, so a group of n other
        // members costs n encryptions.
        val encResult = pqCrypto.encryptKyber(plaintext, memberKyberPk)
        if (encResult.isFailure) {
            Timber.w(encResult.exceptionOrNull(), "KEM encrypt failed for group msg, falling back to v1")
            return buildGroupV1Message(id, senderId, groupId, content, senderKyberPkB64, timestamp)
        }
        val v2Payload = encResult.getOrThrow() // [KEM encapsulation (1568 bytes) | encrypted body]
        // Example: a result of KYBER_ENCAPSULATION_LEN plus 40 bytes splits into the encapsulation
        // and a 40-byte body, stored in separate Base64 fields that decryptV2 joins back in the
        // same order.
        val kemEncapsulation = v2Payload.copyOfRange(0, PostQuantumCrypto.KYBER_ENCAPSULATION_LEN)
        val ciphertext = v2Payload.copyOfRange(PostQuantumCrypto.KYBER_ENCAPSULATION_LEN, v2Payload.size)

        // The signature covers the trimmed plaintext rather than the ciphertext, so a receiver can
        // only check it after decrypting.
        val canonicalPayload = buildCanonicalPayload(
            id = id,
            senderId = senderId,
            receiverId = groupId,
            content = content.trim(),
            timestamp = timestamp
        )
        val (sigB64, dilPkB64) = signPayload(canonicalPayload) ?: ("" to "")

        val json = JSONObject().apply {
            put("type", "message-v2")
            put("id", id)
            put("senderId", senderId)
            put("receiverId", groupId)
            put("groupId", groupId)
            put("senderKyberPk", senderKyberPkB64)
            put("kemEncapsulation", Base64.getEncoder().encodeToString(kemEncapsulation))
            put("ciphertext", Base64.getEncoder().encodeToString(ciphertext))
            put("timestamp", timestamp)
            put("senderDilithiumPk", dilPkB64)
            put("dilithiumSignature", sigB64)
        }

        val bytes = WirePacket.wrap(WirePacket.TYPE_MSG, json.toString().toByteArray(Charsets.UTF_8))
        // Version 1 marks a KEM-encrypted message, the same value storeInboundMessage writes for
        // encrypted inbound messages.
        return Pair(bytes, 1)
    }

    /**
     * Records an inbound friend request: keys go into the in-memory maps, and the stored friend
     * becomes PENDING_INCOMING, or ACCEPTED when we had already sent a request to the same user.
     * An already accepted friend is left untouched, cached keys included.
     */
    internal suspend fun handleFriendRequest(wire: JSONObject) {
        // getString throws when senderId is absent; the other fields default to empty strings, and
        // the name defaults to the id.
        val senderId = wire.getString("senderId")
        val senderName = wire.optString("senderName", senderId)
        val senderKey = wire.optString("senderPublicKey", "")
        val senderOnion = wire.optString("senderOnionAddress", "")
        val senderKyberPk = wire.optString("senderKyberPk", "")
        val senderDilPk = wire.optString("senderDilithiumPk", "")
        Timber.d("Received friend_request from $senderName")
        val existing = friendUseCase.getFriendById(senderId).first()
        if (existing?.friendshipState == FriendshipState.ACCEPTED) return
        if (senderKyberPk.isNotBlank()) {
            runCatching { peerKyberKeys[senderId] = Base64.getDecoder().decode(senderKyberPk) }
                .onFailure { Timber.w(it, "Kyber key decode failed for $senderId (friend_request)") }
        }
        if (senderDilPk.isNotBlank()) {
            runCatching { peerDilithiumKeys[senderId] = Base64.getDecoder().decode(senderDilPk) }
                .onFailure { Timber.w(it, "Dilithium key decode failed for $senderId (friend_request)") }
        }
        when (existing?.friendshipState) {
            FriendshipState.ACCEPTED -> return
            // Both sides sent requests, so the crossing request completes the friendship without a
            // separate accept; blank incoming onion or keys keep the stored values.
            FriendshipState.PENDING_OUTGOING -> {
                friendUseCase.updateFriend(existing.copy(
                    name = senderName,
                    publicKey = senderKey,
                    friendshipState = FriendshipState.ACCEPTED,
                    onionAddress = senderOnion.ifBlank { existing.onionAddress },
                    kyberPublicKey = senderKyberPk.ifBlank { existing.kyberPublicKey },
                    dilithiumPublicKey = senderDilPk.ifBlank { existing.dilithiumPublicKey },
                ))
            }
            else -> {
                // Covers a missing record and the remaining states: a repeated request replaces
                // the stored record, keeping stored keys when the incoming ones are blank.
                val record = Friend(
                    id = senderId,
                    name = senderName,
                    publicKey = senderKey,
                    addedAt = Date(),
                    friendshipState = FriendshipState.PENDING_INCOMING,
                    onionAddress = senderOnion,
                    kyberPublicKey = senderKyberPk.ifBlank { existing?.kyberPublicKey ?: "" },
                    dilithiumPublicKey = senderDilPk.ifBlank { existing?.dilithiumPublicKey ?: "" },
                )
                if (existing == null) friendUseCase.addFriend(record) else friendUseCase.updateFriend(record)
            }
        }
    }

    /**
     * Applies an accept: the sender becomes ACCEPTED whether or not a record existed, keys are
     * cached in the maps, and blank incoming fields fall back to stored ones. A friend already
     * ACCEPTED is ignored.
     */
    internal suspend fun handleFriendAccept(wire: JSONObject) {
        val senderId = wire.getString("senderId")
        val senderName = wire.optString("senderName", senderId)
        val senderKey = wire.optString("senderPublicKey", "")
        val senderOnion = wire.optString("senderOnionAddress", "")
        val senderKyberPk = wire.optString("senderKyberPk", "")
        val senderDilPk = wire.optString("senderDilithiumPk", "")
        Timber.d("Received friend_accept from $senderName")
        val existing = friendUseCase.getFriendById(senderId).first()
        if (existing?.friendshipState == FriendshipState.ACCEPTED) return
        if (senderKyberPk.isNotBlank()) {
            runCatching { peerKyberKeys[senderId] = Base64.getDecoder().decode(senderKyberPk) }
                .onFailure { Timber.w(it, "Kyber key decode failed for $senderId (friend_accept)") }
        }
        if (senderDilPk.isNotBlank()) {
            runCatching { peerDilithiumKeys[senderId] = Base64.getDecoder().decode(senderDilPk) }
                .onFailure { Timber.w(it, "Dilithium key decode failed for $senderId (friend_accept)") }
        }
        // With no record a fresh Friend is built, and the copy sets the same fields, so both paths
        // end with the name, key, state and addresses taken from this packet.
        val updated = (existing ?: Friend(id = senderId, name = senderName, publicKey = senderKey, addedAt = Date())).copy(
            name = senderName,
            publicKey = senderKey,
            friendshipState = FriendshipState.ACCEPTED,
            onionAddress = senderOnion.ifBlank { existing?.onionAddress ?: "" },
            kyberPublicKey = senderKyberPk.ifBlank { existing?.kyberPublicKey ?: "" },
            dilithiumPublicKey = senderDilPk.ifBlank { existing?.dilithiumPublicKey ?: "" },
        )
        if (existing == null) friendUseCase.addFriend(updated) else friendUseCase.updateFriend(updated)
    }

    /**
     * Saves an inbound message through the same use case as outgoing ones, with fallbacks for
     * missing fields.
     */
    internal suspend fun storeInboundMessage(
        wire: JSONObject,
        content: String,
        encrypted: Boolean,
        isAuthenticated: Boolean? = null,
    ) {
        messageUseCase.sendMessage(
            SecureMessage(
                id = wire.optString("id").ifEmpty { UUID.randomUUID().toString() },
                content = content,
                senderId = wire.getString("senderId"),
                receiverId = wire.getString("receiverId"),
                timestamp = Date(wire.optLong("timestamp", System.currentTimeMillis())),
                encryptionVersion = if (encrypted) 1 else 0,
                isAuthenticated = isAuthenticated,
                groupId = wire.optString("groupId").ifBlank { null },
            ),
        )
        // Only direct messages refresh the sender's friend record; group messages skip that step.
        if (wire.optString("groupId").isBlank()) friendUseCase.touchFriend(wire.getString("senderId"))
    }

    /**
     * Sign the canonical payload of an outgoing message.
     * Returns the Base64-encoded Dilithium signature paired with our Dilithium
     * public key, or null when the private key or identity is unavailable or
     * signing fails. The private key copy is zeroed afterwards.
     */
    private suspend fun signPayload(payload: ByteArray): Pair<String, String>? {
        val dilPrivKey = identityRepository.getDilithiumPrivateKey().getOrNull()
            ?: run {
                Timber.w("No Dilithium private key available for signing")
                return null
            }
        return try {
            // This return happens inside try, so finally still zeroes the key.
            val identity = identityRepository.getIdentity().first() ?: return null
            val sig = pqCrypto.signData(payload, dilPrivKey).getOrElse { e ->
                Timber.w(e, "Dilithium signing failed")
                return null
            }
            // Pairs the signature with the public key from our own identity, so the receiver
            // checks it against the key we publish.
            Base64.getEncoder().encodeToString(sig) to identity.dilithiumPublicKey
        } finally {
            dilPrivKey.fill(0x00)
        }
    }

    /**
     * Verify the Dilithium signature on an inbound message.
     *
     * Returns true when verified, false on key mismatch (possible spoofing) or
     * failed verification, or null when the message carries no signature.
     */
    internal suspend fun verifyInboundSignature(
        packet: JSONObject,
        plaintextContent: String
    ): Boolean? {
        val sigB64 = packet.optString("dilithiumSignature").takeIf { it.isNotBlank() }
            ?: return null
        // Both the signature and the key must be present; if either is blank, the message counts
        // as unsigned.
        val senderDilPkB64 = packet.optString("senderDilithiumPk").takeIf { it.isNotBlank() }
            ?: return null
        val senderId = packet.getString("senderId")

        // Check for key mismatch (possible spoofing attempt)
        val knownDilPk = peerDilithiumKeys[senderId]
        // For an unknown sender there is no stored key to compare, so the key carried in the
        // packet is used as it is.
        if (knownDilPk != null) {
            val knownB64 = Base64.getEncoder().encodeToString(knownDilPk)
            if (knownB64 != senderDilPkB64) {
                Timber.w("Dilithium key mismatch for $senderId — possible spoofing")
                return false
            }
        }

        // Bad Base64 or a crypto error gives false, not null, so a malformed signature counts as
        // failed rather than absent.
        return runCatching {
            val sig = Base64.getDecoder().decode(sigB64)
            val dilPk = Base64.getDecoder().decode(senderDilPkB64)
            // Rebuilt from the packet fields and the decrypted plaintext; a missing timestamp
            // becomes 0 and a missing id an empty string, so the bytes match only if the sender
            // signed those same values.
            val signed = buildCanonicalPayload(
                id = packet.optString("id"),
                senderId = senderId,
                receiverId = packet.optString("receiverId"),
                content = plaintextContent,
                timestamp = packet.optLong("timestamp")
            )
            pqCrypto.verifySignature(signed, sig, dilPk).getOrDefault(false)
        }.getOrElse { e ->
            Timber.w(e, "Signature verification error for $senderId")
            false
        }
    }

    /**
     * Canonical byte representation of the fields covered by the Dilithium signature.
     * The sender signs this; the receiver reconstructs it to verify.
     */
    private fun buildCanonicalPayload(
        id: String,
        senderId: String,
        receiverId: String,
        content: String,
        timestamp: Long
    ): ByteArray = "$id|$senderId|$receiverId|${content.trim()}|$timestamp"
        .toByteArray(Charsets.UTF_8)

    /**
     * Builds a signed plaintext direct message with version 0; the content is trimmed both in the
     * signed bytes and in the packet, so the receiver's rebuilt payload matches.
     */
    private suspend fun buildV1Message(
        msgId: String,
        sender: String,
        targetId: String,
        content: String,
        senderKyberPkB64: String,
        now: Long
    ): Pair<ByteArray, Int> {
        // Example of the signed bytes: id "m1", sender "a", target "b", content " hi " and time 42
        // give "m1|a|b|hi|42" in UTF-8.
        val payload = buildCanonicalPayload(msgId, sender, targetId, content.trim(), now)
        val (dilSigB64, senderDilPkB64) = signPayload(payload) ?: Pair("", "")
        val root = JSONObject().apply {
            put("type", "message-v1")
            put("id", msgId)
            put("senderId", sender)
            put("receiverId", targetId)
            put("senderKyberPk", senderKyberPkB64)
            put("content", content.trim())
            put("timestamp", now)
            put("senderDilithiumPk", senderDilPkB64)
            put("dilithiumSignature", dilSigB64)
        }
        val wrapped = WirePacket.wrap(
            WirePacket.TYPE_MSG,
            root.toString().toByteArray(Charsets.UTF_8)
        )
        return wrapped to 0
    }

    private suspend fun buildV2Message(
        msgId: String,
        sender: String,
        targetId: String,
        content: String,
        senderKyberPkB64: String,
        peerKyberPk: ByteArray,
        now: Long
    ): Pair<ByteArray, Int> {
        val plaintextBytes = content.trim().toByteArray(Charsets.UTF_8)
        // getOrElse is inline, so this return leaves buildV2Message with the v1 result and its
        // version 0.
        val encryptedPayload = pqCrypto.encryptKyber(plaintextBytes, peerKyberPk).getOrElse { e ->
            Timber.w(e, "KEM encrypt failed, falling back to v1")
            return buildV1Message(msgId, sender, targetId, content, senderKyberPkB64, now)
        }
        // Split encrypted payload into encapsulation prefix + body
        val encapSize = PostQuantumCrypto.KYBER_ENCAPSULATION_LEN
        val encapsulation = encryptedPayload.copyOfRange(0, encapSize)
        val body = encryptedPayload.copyOfRange(encapSize, encryptedPayload.size)

        // Dilithium signature covers the canonical plaintext payload so the
        // receiver can verify after decryption.
        val payload = buildCanonicalPayload(msgId, sender, targetId, content.trim(), now)
        val (dilSigB64, senderDilPkB64) = signPayload(payload) ?: Pair("", "")

        val root = JSONObject().apply {
            put("type", "message-v2")
            put("id", msgId)
            put("senderId", sender)
            put("receiverId", targetId)
            put("senderKyberPk", senderKyberPkB64)
            put("kemEncapsulation", Base64.getEncoder().encodeToString(encapsulation))
            put("ciphertext", Base64.getEncoder().encodeToString(body))
            put("timestamp", now)
            put("senderDilithiumPk", senderDilPkB64)
            put("dilithiumSignature", dilSigB64)
        }

        val wrapped = WirePacket.wrap(
            WirePacket.TYPE_MSG,
            root.toString().toByteArray(Charsets.UTF_8)
        )
        return wrapped to 1
    }

    // ── WiFi Direct ────────────────────────────────────────────────────────────

    fun connectWifiDirect(device: WifiP2pDevice) {
        // Connects to the device and, on success, lists it as a peer; a failure only sets error
        // and logs.
        viewModelScope.launch {
            val result = wifiDirectTransport.connect(device)
            result.onSuccess { host ->
                Timber.d("WiFi Direct connected, group owner: $host")
                // The prefix keeps these ids apart from peers found by other transports. The
                // remote's server port is its own (discovery over the group finds it), so this
                // entry only marks presence, as BLE entries do.
                val peer = NetworkPeer(
                    id = "wifidirect:${device.deviceAddress}",
                    displayName = device.deviceName.ifBlank { "Nearby device" },
                    host = host.hostAddress ?: "",
                    port = 0,
                )
                // distinctBy keeps the first entry for each id, so reconnecting to the same device
                // address leaves the earlier entry, including its host, in place.
                _blePeers.value = (_blePeers.value + peer).distinctBy { it.id }
            }
            result.onFailure { e ->
                _error.value = "WiFi Direct connect failed: ${e.message}"
                Timber.w(e, "WiFi Direct connect failed")
            }
        }
    }

    fun clearError() { _error.value = null }

    // ── Decryption helpers ─────────────────────────────────────────────────────

    internal suspend fun decryptV2(wire: JSONObject): String {
        // A missing private key or a failed decryption returns a marker string instead of
        // throwing, while a missing field or bad Base64 below does throw.
        val privKeyResult = identityRepository.getKyberPrivateKey()
        if (privKeyResult.isFailure) return "[encrypted — identity not available]"
        val privKey = privKeyResult.getOrThrow()
        val encapsulation = Base64.getDecoder().decode(wire.getString("kemEncapsulation"))
        val ciphertext = Base64.getDecoder().decode(wire.getString("ciphertext"))
        // Joins the two fields back into the encapsulation-then-ciphertext layout that
        // encryptKyber produced on the sending side; String(it) decodes with the platform default
        // charset, which is UTF-8 on Android.
        return pqCrypto.decryptKyber(encapsulation + ciphertext, privKey)
            .map { String(it) }
            .getOrElse { e -> Timber.w(e, "KEM decrypt failed"); "[decryption failed]" }
    }

    // ── Group join request receive ─────────────────────────────────────────────

    internal suspend fun handleInboundGroupJoinRequest(data: ByteArray) {
        try {
            val json = JSONObject(String(data))
            val groupId = json.getString("groupId")
            val requesterId = json.getString("requesterId")
            val linkNonce = json.optString("linkNonce", "")

            // Unknown groups and groups that are not OPEN drop the request silently, with no
            // denial.
            val group = groupRepository.getGroupById(groupId) ?: return
            if (group.type != GroupType.OPEN) return  // only OPEN groups accept join requests

            // An empty nonce is denied even when the group's own nonce is empty. Example: with
            // group nonce "x", a request carrying "y" or "" goes to denyJoinRequest with the
            // requester's onion, and only a request carrying "x" is saved as pending.
            if (group.linkNonce != linkNonce || linkNonce.isEmpty()) {
                val requesterOnion = json.optString("requesterOnion", "")
                groupRepository.denyJoinRequest(groupId, requesterId, requesterOnion, group.name)
                return
            }

            // Link is valid — queue as pending
            joinRequestRepository.savePending(
                JoinRequest(
                    id = UUID.randomUUID().toString(),
                    groupId = groupId,
                    requesterId = requesterId,
                    requesterName = json.optString("requesterName", "Unknown"),
                    requesterOnion = json.optString("requesterOnion", ""),
                    requesterPublicKey = json.optString("requesterPublicKey", ""),
                    linkNonce = linkNonce,
                    status = JoinRequestStatus.PENDING,
                    receivedAt = System.currentTimeMillis(),
                )
            )
        } catch (e: Exception) {
            Timber.w(e, "Failed to handle GROUP_JOIN_REQUEST")
        }
    }

    // ── Group join response receive ────────────────────────────────────────────

    internal suspend fun handleInboundGroupJoinResponse(data: ByteArray) {
        try {
            val json = JSONObject(String(data))
            // getBoolean throws when "approved" is missing, so such a packet is only logged and
            // neither event fires.
            val approved = json.getBoolean("approved")
            val groupName = json.optString("groupName", "the group")
            if (approved) {
                // The group is stored first, so the roster the approval carries is its first.
                val type = runCatching { GroupType.valueOf(json.getString("groupType")) }.getOrDefault(GroupType.INVITE_ONLY)
                groupRepository.saveJoinedGroup(json.getString("groupId"), groupName, type)
                // The nested roster goes through handleInboundRoster, which logs its own failures,
                // so a malformed roster does not stop the approval event.
                json.optJSONObject("roster")?.let { handleInboundRoster(it.toString().toByteArray(Charsets.UTF_8)) }
                _joinApproved.emit(groupName)
            } else _joinDenied.emit(groupName)
        } catch (e: Exception) {
            Timber.w(e, "Failed to handle GROUP_JOIN_RESPONSE")
        }
    }
}
