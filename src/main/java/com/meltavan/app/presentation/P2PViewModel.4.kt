package com.meltavan.app.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.app.service.TorForegroundService
import com.meltavan.core.data.model.OutboxItem
import com.meltavan.core.data.model.OutboxItemType
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.repository.OutboxRepository
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import com.meltavan.network.domain.model.NetworkPeer
import com.meltavan.network.domain.service.MessageTransportService
import com.meltavan.network.domain.service.PeerDiscoveryService
import com.meltavan.network.tor.TorMessageSender
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class P2PViewModel @Inject constructor(
    val discoveryService: PeerDiscoveryService,
    private val transportService: MessageTransportService,
    private val identityRepository: UserIdentityRepository,
    @ApplicationContext private val appContext: Context,
    val outboxRepository: OutboxRepository,
    private val torMessageSender: TorMessageSender,
    val messageUseCase: SecureMessageUseCase
) : ViewModel() {

    private val torKeygenScope = CoroutineScope(Dispatchers.IO)

    private var _serverPort = 0
    // Screen on/off receiver — pauses NSD when screen is off, resumes when on
    private var screenReceiver: BroadcastReceiver? = null
    private val _error = MutableStateFlow<String?>(null)

    private val peerKyberKeys = ConcurrentHashMap<String, ByteArray>()
    internal val peerOnionAddresses = ConcurrentHashMap<String, String>()

    private fun registerScreenReceiver() {
        // Registering again would add a second receiver, and every screen event would then be
        // handled twice.
        if (screenReceiver != null) return
        val receiver = object : BroadcastReceiver() {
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
        // Cleared even if unregistering threw, so a later register call is not blocked by the
        // guard.
        screenReceiver = null
    }

    private fun isScreenOn(): Boolean {
        val pm = appContext.getSystemService(Context.POWER_SERVICE) as android.os.PowerManager
        return pm.isInteractive
    }

    /**
     * The port is kept and passed to the foreground service only when the server starts; on
     * failure the error is exposed instead.
     */
    private suspend fun startNetworking() {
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
        // viewModelScope is already cancelled once onCleared runs, so shutdown is launched in a
        // scope that outlives the ViewModel; the calls run in this order on the IO dispatcher.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            discoveryService.stopDiscovery()
            discoveryService.stopAdvertising()
            transportService.stopServer()
        }
    }

    fun sendP2PMessage(peer: NetworkPeer, content: String, senderId: String) {
        // Blank input is dropped silently, with no error and nothing stored.
        if (content.isBlank()) return
        viewModelScope.launch {
            val identity = identityRepository.getIdentity().first()
            if (identity == null) { _error.value = "No identity — complete onboarding first"; return@launch }

            // This id and timestamp are reused for storage and any outbox entry, so all records of
            // one send agree.
            val messageId = UUID.randomUUID().toString()

            val timestamp = System.currentTimeMillis()

            val ownKyberPkB64 = identity.kyberPublicKey
            val peerKyberPk = peerKyberKeys[peer.id]
            // V2 is built only when this peer's Kyber key is known; otherwise V1. The chosen
            // version is stored with the message, so it matches the bytes actually sent.
            val (bytes, encVersion) = if (peerKyberPk != null)
                buildV2Message(messageId, senderId, peer.id, content, ownKyberPkB64, peerKyberPk, timestamp)
            else
                buildV1Message(messageId, senderId, peer.id, content, ownKyberPkB64, timestamp)

            // The message is stored exactly once on every path: after TCP, after Tor, or as
            // undelivered before queuing.
            val localSent = transportService.sendMessage(peer, bytes).isSuccess
            if (localSent) {
                storeOutboundMessage(messageId, content, senderId, peer.id, timestamp, encVersion)
                return@launch
            }

            // Local send failed — try Tor if peer has an onion address
            val onion = peerOnionAddresses[peer.id] ?: peerOnionAddresses[peer.displayName]

            if (onion != null) {
                Timber.d("TCP failed, retrying via Tor to $onion")
                val torResult = torMessageSender.send(onion, bytes)
                if (torResult.isSuccess) {
                    storeOutboundMessage(messageId, content, senderId, peer.id, timestamp, encVersion)
                    return@launch
                } else {
                    torResult.exceptionOrNull()?.let {
                        Timber.e(it, "Tor send also failed to ${peer.displayName}")
                    }
                }
            }

            // Both failed — enqueue with recipient's onion address for later delivery
            storeOutboundMessage(messageId, content, senderId, peer.id, timestamp, encVersion, delivered = false)
            val outboxId = UUID.randomUUID().toString()
            // The outbox item shares the message's id and timestamp, which links the queued
            // payload to the stored message.
            val outboxItem = OutboxItem(
                id = outboxId,
                recipientId = peer.id,
                recipientOnion = onion ?: "",
                type = OutboxItemType.MESSAGE,
                payload = bytes,
                relatedMessageId = messageId,
                relatedGroupId = null,
                createdAt = timestamp
            )
            outboxRepository.enqueue(outboxItem)
        }
    }

    private suspend fun storeOutboundMessage(
        id: String, content: String, senderId: String, receiverId: String,
        timestamp: Long, encryptionVersion: Int, delivered: Boolean = true
    ) {
        val preview = content.trim()
        messageUseCase.sendMessage(
            SecureMessage(
                id = id,
                previewText = preview,
                senderId = senderId,
                receiverId = receiverId,
                timestamp = java.util.Date(timestamp),
                encryptionVersion = encryptionVersion,
                isDelivered = delivered,
                isOutbound = true,
                deliveryStatus = if (delivered) 1 else 0
            )
        )
    }

}
