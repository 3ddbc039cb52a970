package com.meltavan.app.presentation

import android.net.wifi.p2p.WifiP2pDevice
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.network.domain.service.PeerDiscoveryService
import com.meltavan.network.tor.TorManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the P2P screen.
 * Coordinates peer discovery and the Tor onion address.
 */
class P2PViewModel(
    private val discoveryService: PeerDiscoveryService,
    private val identityRepository: UserIdentityRepository,
    private val torManager: TorManager,
    val nearbyWindowSecondsRemaining: StateFlow<Int>,
    val wifiDirectPeers: StateFlow<List<WifiP2pDevice>>
) : ViewModel() {

    init {
        // Each collect suspends while its flow keeps emitting, so each observer runs in its own
        // coroutine; both stop when viewModelScope is cleared.
        viewModelScope.launch { observePeers() }
        viewModelScope.launch { observeTorOnionAddress() }
    }

    /**
     * Stores each non-blank onion address published by Tor in the identity repository.
     */
    private suspend fun observeTorOnionAddress() {
        torManager.onionAddress.collect { address ->
            if (!address.isNullOrBlank()) {
                // Null or blank addresses are never passed to the repository.
                identityRepository.storeOnionAddress(address)
            }
        }
    }

    private suspend fun observePeers() {
        // Ids seen in the previous emission of the peer list
        var previousPeerIds = emptySet<String>()
        discoveryService.peers.collect { peers ->
            val currentIds = peers.map { it.id }.toSet()
            // Replaced on every emission, so it holds only ids from the latest list, with
            // duplicate ids collapsed.
            previousPeerIds = currentIds
        }
    }
}
