package com.meltavan.app.ui.screens.social

import com.meltavan.app.presentation.P2PViewModel

/** Stop nearby discovery action for the active discovery card. */
internal class FriendsTabStopDiscoveryAction(
    private val p2pViewModel: P2PViewModel
) : () -> Unit {
    override fun invoke() {
        // Takes no arguments, so it fits directly as the Stop button's onClick.
        p2pViewModel.stopFindNearbyWindow()
    }
}
