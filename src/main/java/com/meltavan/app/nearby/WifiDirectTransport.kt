/*
 * Connects to one Wi-Fi Direct peer and suspends until the P2P group forms, returning the group
 * owner's address as a Result. A channel is created on the first connect and reused after that.
 * connect registers a connection-change receiver, then issues the connect request. The coroutine
 * resumes from whichever comes first: a broadcast reporting a formed group, or the request's
 * failure callback. cleanup unregisters a pending receiver, removes the group and drops the
 * channel, so the next connect initializes a new one.
 */
package com.meltavan.app.nearby

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Looper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.InetAddress
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

@Singleton
class WifiDirectTransport @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val manager: WifiP2pManager? =
        if (NearbyCapabilities.hasWifiDirect(context)) {
            context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        } else null
    private var channel: WifiP2pManager.Channel? = null
    /** The connection-state receiver registered by [connect], tracked so [cleanup] can unregister it. */
    private var connectionReceiver: BroadcastReceiver? = null

    /**
     * Connects to a Wi-Fi Direct peer.
     * Resolves to the group owner's IP address once the P2P group is formed.
     */
    suspend fun connect(device: WifiP2pDevice): Result<InetAddress> {
        // Missing Wi-Fi Direct support is reported as a failed Result rather than thrown.
        val mgr = manager ?: return Result.failure(UnsupportedOperationException("WiFi Direct not available"))
        if (channel == null) {
            channel = mgr.initialize(context, Looper.getMainLooper(), null)
        }
        // initialize can yield null, and connect then fails without registering anything.
        val ch = channel ?: return Result.failure(IllegalStateException("WiFi Direct channel init failed"))

        // Each path unregisters the receiver before resuming, since the continuation may be
        // resumed only once.
        return suspendCoroutine { cont ->
            val connRecv = object : BroadcastReceiver() {
                override fun onReceive(ctx: Context, intent: Intent) {
                    if (intent.action == WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION) {
                        // Android 13 added the typed getParcelableExtra, while older releases use
                        // the deprecated untyped form.
                        val info: WifiP2pInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, WifiP2pInfo::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO)
                        }
                        // Broadcasts without a formed group are ignored and the wait continues.
                        if (info != null && info.groupFormed) {
                            context.unregisterReceiver(this)
                            connectionReceiver = null
                            cont.resume(Result.success(info.groupOwnerAddress))
                        }
                    }
                }
            }
            // Registered before mgr.connect so the group-formed broadcast cannot arrive unheard.
            context.registerReceiver(connRecv, IntentFilter(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION))
            connectionReceiver = connRecv

            val config = WifiP2pConfig().apply { deviceAddress = device.deviceAddress }
            // onSuccess only means the request was accepted; the address comes from the broadcast.
            mgr.connect(ch, config, object : WifiP2pManager.ActionListener {
                override fun onSuccess() { Timber.d("WiFi Direct connect initiated to ${device.deviceName}") }
                override fun onFailure(reason: Int) {
                    context.unregisterReceiver(connRecv)
                    connectionReceiver = null
                    cont.resume(Result.failure(Exception("WiFi Direct connect failed: $reason")))
                }
            })
        }
    }

    fun cleanup() {
        connectionReceiver?.let { runCatching { context.unregisterReceiver(it) } }
        connectionReceiver = null
        // The removeGroup outcome is ignored.
        channel?.let { manager?.removeGroup(it, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {}
            override fun onFailure(reason: Int) {}
        }) }
        channel = null
    }
}
