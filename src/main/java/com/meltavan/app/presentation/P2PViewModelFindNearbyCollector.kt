package com.meltavan.app.presentation

import com.meltavan.network.domain.model.NetworkPeer
import kotlinx.coroutines.flow.FlowCollector

/** Adds each scanned BLE device address to the nearby peers, one entry per id. */
internal class P2PViewModelFindNearbyCollector(private val viewModel: P2PViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val peer = NetworkPeer("ble:$value", "Nearby device", "", 0)
        // distinctBy keeps the first entry per id, so repeated scans of one address add nothing.
        viewModel._blePeers.value = (viewModel._blePeers.value + peer).distinctBy { it.id }
    }
}
