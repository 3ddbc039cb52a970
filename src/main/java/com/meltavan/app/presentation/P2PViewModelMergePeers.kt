package com.meltavan.app.presentation

import com.meltavan.network.domain.model.NetworkPeer

/**
 * NSD entries come first, so they win over BLE entries sharing an id.
 */
internal class P2PViewModelMergePeers {
    /** Merges NSD and BLE peers, keeping the first entry for each id. */
    suspend operator fun invoke(
        nsdPeers: List<NetworkPeer>,
        blePeers: List<NetworkPeer>,
    ): List<NetworkPeer> =
        (nsdPeers + blePeers).distinctBy { it.id }
}
