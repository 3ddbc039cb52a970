/*
 * Root composable that stacks the lock screen over the navigation graph while locked, passes
 * duress mode down to the graph, resets navigation to onboarding on a wipe event, and shows a
 * pending invite dialog only once the app is unlocked.
 */
package com.meltavan.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

import com.meltavan.app.invite.ConfirmConnectionDialog
import com.meltavan.app.invite.InviteData
import com.meltavan.app.navigation.NavGraph
import com.meltavan.app.ui.screens.lock.LockScreen
import com.meltavan.core.presentation.LockViewModel
import com.meltavan.core.security.LockEvent
import com.meltavan.core.security.LockState

@Composable
fun MeltaVanApp(
    lockViewModel: LockViewModel,
    pendingInvite: InviteData? = null,
    onInviteHandled: () -> Unit = {}
) {
    val navController = rememberNavController()
    val lockState by lockViewModel.lockState.collectAsState()
    val isDuressMode = lockState == LockState.DuressMode

    // Handle wipe events by navigating to onboarding
    LaunchedEffect(Unit) {
        // The Unit key starts this collector once and keeps it running until the composable leaves
        // composition.
        lockViewModel.events.collect { event ->
            if (event == LockEvent.WipeRequired) {
                // Using popUpTo(0) with inclusive clears the whole back stack, so Back cannot
                // return to screens from before the wipe.
                navController.navigate("onboarding") { popUpTo(0) { inclusive = true } }
            }
        }
    }

    Box(Modifier.fillMaxSize()) {
        NavGraph(navController = navController, isDuressMode = isDuressMode)
        // Because it is drawn after NavGraph inside the Box, the lock screen covers the graph,
        // which stays composed underneath.
        if (lockState == LockState.Locked) {
            LockScreen(viewModel = lockViewModel)
        }
    }

    if (pendingInvite != null && lockState == LockState.Unlocked) {
        ConfirmConnectionDialog(invite = pendingInvite, onDismiss = onInviteHandled)
    }
}
