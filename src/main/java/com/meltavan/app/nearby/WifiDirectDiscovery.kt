/*
 * Tracks nearby Wi-Fi Direct peers and publishes them through peers. start opens a channel on the
 * main looper, registers a receiver, then begins discovery. Each peer-change broadcast triggers
 * requestPeers, and its asynchronous answer replaces the list. stop undoes this: it unregisters
 * the receiver, stops discovery on the channel and resets peers to empty. Without Wi-Fi Direct
 * support manager is null, so start does nothing.
 */
package com.meltavan.app.nearby

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

@Singleton
class WifiDirectDiscovery @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Null when the device lacks the Wi-Fi Direct feature, in which case start returns at once.
     */
    private val manager: WifiP2pManager? =
        if (NearbyCapabilities.hasWifiDirect(context)) {
            context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        } else null
    private var channel: WifiP2pManager.Channel? = null
    private var receiver: BroadcastReceiver? = null

    private val _peers = MutableStateFlow<List<WifiP2pDevice>>(emptyList())
    val peers: StateFlow<List<WifiP2pDevice>> = _peers.asStateFlow()

    fun start() {
        val mgr = manager ?: return
        val ch = mgr.initialize(context, Looper.getMainLooper(), null)
        channel = ch
        // A null channel ends start before any receiver is registered or discovery begins.
        if (ch == null) return

        val filter = IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        }
        val br = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                when (intent.action) {
                    WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> {
                        mgr.requestPeers(ch) { peerList ->
                            _peers.value = peerList.deviceList.toList()
                        }
                    }
                }
            }
        }
        // Registered before discoverPeers so peer-change broadcasts caused by discovery are not
        // missed.
        context.registerReceiver(br, filter)
        receiver = br

        mgr.discoverPeers(ch, object : WifiP2pManager.ActionListener {
            override fun onSuccess() { Timber.d("WiFi Direct discovery started") }
            override fun onFailure(reason: Int) { Timber.w("WiFi Direct discovery failed: $reason") }
        })
    }

    fun stop() {
        // runCatching absorbs the exception unregisterReceiver throws if the receiver is not
        // registered.
        receiver?.let { runCatching { context.unregisterReceiver(it) } }
        receiver = null
        channel?.let { manager?.stopPeerDiscovery(it, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {}
            override fun onFailure(reason: Int) {}
        }) }
        channel = null
        // Cleared so collectors see no stale peers after stopping.
        _peers.value = emptyList()
    }
}
