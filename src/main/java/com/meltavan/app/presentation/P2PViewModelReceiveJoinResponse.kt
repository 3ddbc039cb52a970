/*
 * Passes the data of a received join-response packet to the view model's inbound join-response
 * handler.
 */
package com.meltavan.app.presentation

import com.meltavan.core.data.model.WirePacket

internal class P2PViewModelReceiveJoinResponse(
    private val viewModel: P2PViewModel,
    private val envelope: WirePacket.Result,
) {
    suspend operator fun invoke() {
        viewModel.handleInboundGroupJoinResponse(envelope.data)
    }
}
