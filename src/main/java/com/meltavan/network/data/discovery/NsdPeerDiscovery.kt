package com.meltavan.network.data.discovery

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.meltavan.network.domain.model.ConnectionState
import com.meltavan.network.domain.model.NetworkPeer
import com.meltavan.network.domain.service.PeerDiscoveryService
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Peer discovery using Android NSD (Network Service Discovery), which is built
 * on mDNS/DNS-SD.
 *
 * Each device advertises a `_meltavan._tcp.` DNS-SD service whose *service
 * name* is the chosen display name and whose port is the given port. NSD
 * resolves each discovered service to an IP so a connection can be opened.
 *
 * A failure to start discovery is surfaced as [ConnectionState.Error].
 */
@Singleton
class NsdPeerDiscovery @Inject constructor(
    @ApplicationContext private val context: Context
) : PeerDiscoveryService {

    private val nsdManager: NsdManager =
        context.getSystemService(Context.NSD_SERVICE) as NsdManager

    private val _peers = MutableStateFlow<List<NetworkPeer>>(emptyList())
    override val peers: StateFlow<List<NetworkPeer>> = _peers.asStateFlow()

    private val _state = MutableStateFlow<ConnectionState>(ConnectionState.Idle)
    override val state: StateFlow<ConnectionState> = _state.asStateFlow()

    // Peers are keyed by the NSD instance name so duplicates (same peer seen on
    // multiple addresses / re-resolved) collapse to one entry.
    private val activePeers = ConcurrentHashMap<String, NetworkPeer>()

    // NsdManager only allows one resolveService at a time; queue the rest.
    private val resolveQueue = ConcurrentLinkedQueue<NsdServiceInfo>()
    private val isResolving = AtomicBoolean(false)

    private var discoveryListener: NsdManager.DiscoveryListener? = null
    private var registrationListener: NsdManager.RegistrationListener? = null

    private var ownServiceName: String? = null

    override suspend fun startDiscovery() = withContext(Dispatchers.IO) {
        if (_state.value is ConnectionState.Discovering) return@withContext // already scanning

        _state.value = ConnectionState.Discovering

        val listener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(serviceType: String) {
                Timber.d("NSD discovery started for $serviceType")
            }

            override fun onServiceFound(serviceInfo: NsdServiceInfo) {
                // Only follow MeltaVan services; ignore anything else on the LAN. The platform may
                // report the type with or without its trailing dot.
                if (serviceInfo.serviceType.trimEnd('.') != SERVICE_TYPE.trimEnd('.')) return
                resolveQueue.add(serviceInfo)
                drainResolveQueue()
            }

            override fun onServiceLost(serviceInfo: NsdServiceInfo) {
                activePeers.remove(serviceInfo.serviceName)
                _peers.value = activePeers.values.toList()
                Timber.d("Peer lost: ${serviceInfo.serviceName}")
            }

            override fun onDiscoveryStopped(serviceType: String) {
                Timber.d("NSD discovery stopped")
                _state.value = ConnectionState.Idle
            }

            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                Timber.w("NSD discovery start failed: $errorCode")
                _state.value = ConnectionState.Error(
                    "Discovery failed to start (error $errorCode)"
                )
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                Timber.w("NSD discovery stop failed: $errorCode")
            }
        }

        discoveryListener = listener
        nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, listener)
    }

    override suspend fun stopDiscovery() = withContext(Dispatchers.IO) {
        discoveryListener?.let {
            try {
                nsdManager.stopServiceDiscovery(it)
            } catch (e: Exception) {
                Timber.w(e, "Error stopping NSD discovery")
            }
        }
        discoveryListener = null
        resolveQueue.clear()
        activePeers.clear()
        _peers.value = emptyList()
        _state.value = ConnectionState.Idle
    }

    override suspend fun advertise(
        displayName: String,
        port: Int
    ): Result<Unit> = withContext(Dispatchers.IO) {
        suspendCoroutine { cont ->
            val serviceInfo = NsdServiceInfo().apply {
                serviceName = displayName
                serviceType = SERVICE_TYPE
                setPort(port)
            }

            val listener = object : NsdManager.RegistrationListener {
                override fun onServiceRegistered(registered: NsdServiceInfo) {
                    ownServiceName = registered.serviceName
                    Timber.d("Advertising as: ${registered.serviceName}")
                    cont.resume(Result.success(Unit))
                }

                override fun onRegistrationFailed(
                    serviceInfo: NsdServiceInfo, errorCode: Int
                ) {
                    Timber.w("NSD registration failed: $errorCode")
                    cont.resume(Result.failure(
                        Exception("NSD registration failed (error $errorCode)")
                    ))
                }

                override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
                    Timber.d("NSD service unregistered: ${serviceInfo.serviceName}")
                }

                override fun onUnregistrationFailed(
                    serviceInfo: NsdServiceInfo, errorCode: Int
                ) {
                    Timber.w("NSD unregistration failed: $errorCode")
                }
            }

            registrationListener = listener
            nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, listener)
        }
    }

    override suspend fun stopAdvertising() = withContext(Dispatchers.IO) {
        registrationListener?.let {
            try {
                nsdManager.unregisterService(it)
            } catch (e: Exception) {
                Timber.w(e, "Error unregistering NSD service")
            }
        }
        registrationListener = null
        ownServiceName = null
    }

    /**
     * Resolve queued services one at a time. A queued service is only polled
     * when the resolver is idle (guarded by [isResolving]); after each
     * resolve (success or failure) we drain again.
     */
    private fun drainResolveQueue() {
        if (!isResolving.compareAndSet(false, true)) return // resolver busy

        val serviceInfo = resolveQueue.poll() ?: run {
            isResolving.set(false)
            return
        }

        nsdManager.resolveService(serviceInfo, object : NsdManager.ResolveListener {
            override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                Timber.w("Resolve failed for ${serviceInfo.serviceName}: $errorCode")
                isResolving.set(false)
                drainResolveQueue()
            }

            override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                // Skip our own advertised service so we don't list ourselves.
                if (serviceInfo.serviceName == ownServiceName) {
                    Timber.d("Skipping self: ${serviceInfo.serviceName}")
                    isResolving.set(false)
                    drainResolveQueue()
                    return
                }

                val host = serviceInfo.host?.hostAddress
                // A resolve that ends after stopDiscovery adds nothing to the cleared list.
                if (host != null && discoveryListener != null) {
                    val peer = NetworkPeer(
                        id = serviceInfo.serviceName,
                        displayName = serviceInfo.serviceName,
                        host = host,
                        port = serviceInfo.port
                    )
                    activePeers[peer.id] = peer
                    _peers.value = activePeers.values.toList()
                    Timber.d("Peer resolved: ${peer.displayName} @ $host:${peer.port}")
                }

                isResolving.set(false)
                drainResolveQueue()
            }
        })
    }

    companion object {
        // DNS-SD service type.
        const val SERVICE_TYPE = "_meltavan._tcp."
    }
}
