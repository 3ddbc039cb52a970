package com.meltavan.app.presentation

import com.meltavan.network.domain.model.NetworkPeer
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Flushes the outbox for each peer whose id was not in the previous peers list. */
internal class P2PViewModelObservePeers2(
    private val previousIds: Ref.ObjectRef<Set<String>>,
    private val viewModel: P2PViewModel,
) : FlowCollector<List<NetworkPeer>> {
    override suspend fun emit(value: List<NetworkPeer>) {
        val peerList = value
                    val currentIds = peerList.map { it.id }.toSet()
                    // Computed before previousIds is replaced, so a duplicate id within one list
                    // gets flushed twice.
                    val newPeers = peerList.filter { it.id !in previousIds.element }
                    // Replaced rather than merged, so a peer that drops out and reappears is
                    // flushed again.
                    previousIds.element = currentIds
                    // Flush only peers whose id was first seen in this peers list.
                    newPeers.forEach { peer ->
                        viewModel.outboxProcessor.flushPeer(peer.id, peer)
                    }
    }
}
