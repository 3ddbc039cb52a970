/*
 * Draws the body of the active nearby-discovery card: a full-width row with a title, a live
 * countdown of the seconds the user stays visible, and a Stop button. The countdown comes from a
 * Compose State<Int> owned by the caller, so the row recomposes as that value changes. The button
 * hands control to FriendsTabStopDiscoveryAction, which calls stopFindNearbyWindow on the shared
 * P2PViewModel.
 */
package com.meltavan.app.ui.screens.social

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meltavan.app.presentation.P2PViewModel

/**
 * Content of the card shown while the Find Nearby discovery window is active.
 */
internal class FriendsTabDiscoveryCard(
    private val nearbyWindowSecondsRemaining: State<Int>,
    private val p2pViewModel: P2PViewModel
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // SpaceBetween pins the text column to the start and the Stop button to the end, with both
        // centred vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier) {
                Text(text = "Nearby discovery active", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onPrimaryContainer)
                // Reading value here subscribes this composition to the countdown; a value of 42
                // renders as "Your name is visible for 42s".
                Text(text = "Your name is visible for " + nearbyWindowSecondsRemaining.value + "s", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onPrimaryContainer)
            }
            TextButton(onClick = FriendsTabStopDiscoveryAction(p2pViewModel), colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error)) {
                Text(text = "Stop")
            }
        }
    }
}
