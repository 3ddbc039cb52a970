/*
 * Peer record pairing an id and display name with a host and port.
 */
package com.meltavan.network.domain.model

data class NetworkPeer(
    val id: String,
    val displayName: String,
    val host: String,
    val port: Int
)
