/*
 * Collects the BLE scanner's flow into P2PViewModelFindNearbyCollector until it ends; anything
 * thrown is logged as a warning rather than propagated.
 */
package com.meltavan.app.presentation

import timber.log.Timber

internal class P2PViewModelFindNearbyScan(private val viewModel: P2PViewModel) {
    suspend operator fun invoke() {
        try {
            viewModel.bleScanner.scan().collect(P2PViewModelFindNearbyCollector(viewModel))
        } catch (e: Throwable) {
            Timber.w(e, "BLE scan failed")
        }
    }
}
