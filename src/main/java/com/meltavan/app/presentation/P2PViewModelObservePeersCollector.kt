package com.meltavan.app.presentation

import com.meltavan.network.domain.model.NetworkPeer
import kotlinx.coroutines.flow.FlowCollector

/** Flushes the outbox for each peer whose id was not in the previous peers list. */
internal class P2PViewModelObservePeersCollector(
    private val viewModel: P2PViewModel,
) : FlowCollector<List<NetworkPeer>> {
    // Ids seen in the previous emission of the peer list
    private var previousIds: Set<String> = emptySet()

    override suspend fun emit(value: List<NetworkPeer>) {
        val currentIds = value.map { it.id }.toSet()
        // Computed before previousIds is replaced, so a duplicate id within one list
        // gets flushed twice.
        val newPeers = value.filter { it.id !in previousIds }
        // Replaced rather than merged, so a peer that drops out and reappears is
        // flushed again.
        previousIds = currentIds
        // Flush only peers whose id was first seen in this peers list.
        newPeers.forEach { peer ->
            viewModel.outboxProcessor.flushPeer(peer.id, peer)
        }
    }
}
