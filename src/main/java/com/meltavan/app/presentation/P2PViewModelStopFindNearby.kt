/*
 * Ends a nearby-find window by stopping advertising on all three transports and emptying the
 * scanned BLE peer list.
 */
package com.meltavan.app.presentation

internal class P2PViewModelStopFindNearby(
    private val viewModel: P2PViewModel,
    private val wasDiscovering: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.discoveryService.stopAdvertising()
        viewModel.bleAdvertiser.stop()
        viewModel.wifiDirectDiscovery.stop()
        viewModel._blePeers.value = emptyList()
        // Discovery that was already running before the window stays on.
        if (!wasDiscovering) {
            viewModel.discoveryService.stopDiscovery()
            viewModel._isDiscovering.value = false
        }
    }
}
