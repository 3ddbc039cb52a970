/*
 * Contract for serving and sending byte payloads between peers. startServer reports a port on
 * success, and incoming payloads arrive paired with their sender.
 */
package com.meltavan.network.domain.service

import com.meltavan.network.domain.model.NetworkPeer
import kotlinx.coroutines.flow.Flow

interface MessageTransportService {
    suspend fun startServer(): Result<Int>
    suspend fun stopServer()
    suspend fun sendMessage(peer: NetworkPeer, payload: ByteArray): Result<Unit>
    val incomingMessages: Flow<Pair<NetworkPeer, ByteArray>>
    val serverPort: Int?
}
