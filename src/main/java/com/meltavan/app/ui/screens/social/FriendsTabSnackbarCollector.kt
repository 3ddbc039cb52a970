package com.meltavan.app.ui.screens.social

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

/** Emits a Snackbar when a friend request is sent. */
internal class FriendsTabSnackbarCollector(
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<String> {
    /**
     * Each name from the flow gets its own snackbar.
     */
    override suspend fun emit(name: String) {
        // showSnackbar suspends until the snackbar is dismissed, so later names wait their turn.
        snackbarHostState.showSnackbar("Friend request sent to $name")
    }
}
