/*
 * Passes the data of a received join-request packet to the view model's inbound join-request
 * handler.
 */
package com.meltavan.app.presentation

import com.meltavan.core.data.model.WirePacket

internal class P2PViewModelReceiveJoinRequest(
    private val viewModel: P2PViewModel,
    private val envelope: WirePacket.Result,
) {
    suspend operator fun invoke() {
        viewModel.handleInboundGroupJoinRequest(envelope.data)
    }
}
