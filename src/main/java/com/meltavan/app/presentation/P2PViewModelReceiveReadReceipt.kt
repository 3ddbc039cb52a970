/*
 * Applies a received read receipt to messages through the view model's message use case.
 */
package com.meltavan.app.presentation

import com.meltavan.core.data.model.WirePacket

internal class P2PViewModelReceiveReadReceipt(
    private val viewModel: P2PViewModel,
    private val receipt: WirePacket.ReadReceiptPayload,
) {
    suspend operator fun invoke() {
        // Stores the receipt's own readAt value rather than a locally taken time.
        viewModel.messageUseCase.markReadAt(receipt.messageId, receipt.readAt)
    }
}
