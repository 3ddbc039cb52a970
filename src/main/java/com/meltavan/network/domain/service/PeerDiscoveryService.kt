/*
 * Contract for advertising this device under a display name and port and for finding other peers.
 * Found peers and the current discovery status are exposed as state flows.
 */
package com.meltavan.network.domain.service

import com.meltavan.network.domain.model.ConnectionState
import com.meltavan.network.domain.model.NetworkPeer
import kotlinx.coroutines.flow.StateFlow

interface PeerDiscoveryService {
    suspend fun advertise(displayName: String, port: Int): Result<Unit>
    suspend fun stopAdvertising()
    suspend fun startDiscovery()
    suspend fun stopDiscovery()
    val peers: StateFlow<List<NetworkPeer>>
    val state: StateFlow<ConnectionState>
}
