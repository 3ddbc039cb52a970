/*
 * Click handler that starts the Find Nearby window, or first requests the listed nearby
 * permissions through the supplied launcher.
 */
package com.meltavan.app.ui.screens.social

import androidx.activity.compose.ManagedActivityResultLauncher
import com.meltavan.app.presentation.P2PViewModel

/** Starts nearby discovery, requesting the nearby permissions first when any are needed. */
internal class FriendsTabStartDiscoveryAction(
    private val nearbyPermissions: Array<String>,
    private val p2pViewModel: P2PViewModel,
    private val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) : () -> Unit {
    override fun invoke() {
        // With permissions listed, this path only launches the request and never starts the window
        // itself.
        if (nearbyPermissions.isEmpty()) {
            p2pViewModel.startFindNearbyWindow()
        } else {
            permissionLauncher.launch(nearbyPermissions)
        }
    }
}
