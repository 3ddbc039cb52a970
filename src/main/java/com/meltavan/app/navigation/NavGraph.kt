/*
 * Picks a start destination once the identity has loaded, then hosts every screen in one NavHost
 * inside a Scaffold whose bottom bar appears only on the tab routes. The auth, lock and
 * peer-to-peer view models are fetched against the activity, so every destination here shares
 * those instances. BottomBar reads the current route from the same controller the NavHost drives,
 * so a tab tap and the selected highlight stay in step.
 */
package com.meltavan.app.navigation

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import com.meltavan.app.presentation.P2PViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import com.meltavan.app.ui.screens.messages.ChatThreadScreen
import com.meltavan.app.ui.screens.messages.MessagesScreen
import com.meltavan.app.ui.screens.profile.ProfileScreen
import com.meltavan.app.ui.screens.share.AddFriendQrScreen
import com.meltavan.app.ui.screens.social.JoinGroupScreen
import com.meltavan.app.ui.screens.social.ManageGroupScreen
import com.meltavan.app.ui.screens.social.SocialScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.meltavan.app.ui.components.Screen
import com.meltavan.app.ui.screens.onboarding.OnboardingScreen
import com.meltavan.app.ui.screens.onboarding.RestoreIdentityScreen
import com.meltavan.app.ui.screens.settings.RssFeedsScreen
import com.meltavan.app.ui.screens.settings.SettingsScreen
import com.meltavan.core.presentation.AuthState
import com.meltavan.core.presentation.AuthViewModel
import com.meltavan.core.presentation.LockViewModel

/**
 * The app's destinations. The start is chosen once, when the identity is first known: onboarding
 * without an identity, the PIN setup ([Screen.PinSetup]) with an identity but no PIN (after a
 * restore), else the messages screen. The lock view model is the activity's, the one the lock
 * overlay reads.
 */
@Composable
fun NavGraph(navController: NavHostController, isDuressMode: Boolean) {
    // The cast throws if the composition's context is not a ComponentActivity. The view models
    // below are scoped to it rather than to a back-stack entry, so they outlive any single
    // destination.
    val activity = LocalContext.current as ComponentActivity
    val authViewModel: AuthViewModel = hiltViewModel(activity)
    val lockViewModel: LockViewModel = hiltViewModel(activity)
    val authState by authViewModel.authState.collectAsState()
    // Nothing is drawn while the identity is loading, so the start destination is never chosen
    // from an unknown state.
    if (authState == AuthState.Loading) return
    // Networking and Tor start with the activity's P2PViewModel, once there is an identity to serve.
    if (authState is AuthState.Authenticated) hiltViewModel<P2PViewModel>(activity)

    // remember has no keys, so a later change in auth state or PIN setup does not move the start.
    // Leaving onboarding takes an explicit navigate call.
    val startDestination = remember {
        when {
            authState !is AuthState.Authenticated -> "onboarding"
            // isPinSetup is a plain call, not a flow, so it is read only this once.
            !lockViewModel.lockRepo.isPinSetup() -> Screen.PinSetup.route
            else -> Screen.Messages.route
        }
    }

    // This is the route pattern, not the filled-in route. An open chat gives "chat/{peerId}",
    // which matches no tab, so the bar is hidden there.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    Scaffold(bottomBar = { if (bottomBarScreens.any { it.route == currentRoute }) BottomBar(navController, currentRoute) }) { padding ->
    NavHost(navController = navController, startDestination = startDestination, modifier = Modifier.padding(padding)) {
        // Both onboarding routes show the same screen. The PIN setup route only starts it at the
        // PIN step.
        composable("onboarding") {
            OnboardingScreen(navController, lockViewModel = lockViewModel, isDuressMode = isDuressMode)
        }
        composable(Screen.PinSetup.route) {
            OnboardingScreen(navController, lockViewModel = lockViewModel, isDuressMode = isDuressMode,
                startAtPinSetup = true)
        }
        composable("restore") { RestoreIdentityScreen(navController) }
        composable(Screen.Messages.route) { MessagesScreen(navController) }
        composable(Screen.Social.route) { SocialScreen(navController) }
        composable(Screen.Profile.route) { ProfileScreen(navController) }
        // Both chat routes show ChatThreadScreen. Only the argument name, peerId or groupId, tells
        // the two kinds apart.
        composable("chat/{peerId}", listOf(navArgument("peerId") { type = NavType.StringType })) {
            ChatThreadScreen(navController)
        }
        composable("group_chat/{groupId}", listOf(navArgument("groupId") { type = NavType.StringType })) {
            ChatThreadScreen(navController)
        }
        composable("manage_group/{groupId}", listOf(navArgument("groupId") { type = NavType.StringType })) {
            ManageGroupScreen(navController)
        }
        composable("join_group") { JoinGroupScreen(navController) }
        composable("add_friend_qr") { AddFriendQrScreen(navController) }
        // with() makes the ShareComposable the receiver, so its content is called with this
        // back-stack entry.
        composable("share") { entry -> with(ShareComposable(navController)) { content(entry) } }
        // Settings receives the activity's lock view model and the duress flag as parameters.
        composable(Screen.Settings.route) { SettingsScreen(navController, isDuressMode, lockViewModel) }
        composable("rss_feeds") { RssFeedsScreen(navController) }
    }
    }
}

/** The bottom bar's tabs: [Screen]'s entries, less the PIN setup. */
private val bottomBarScreens = listOf(Screen.Messages, Screen.Social, Screen.Profile, Screen.Settings)

@Composable
private fun BottomBar(navController: NavHostController, currentRoute: String?) {
    NavigationBar {
        bottomBarScreens.forEach { screen ->
            NavigationBarItem(
                selected = currentRoute == screen.route,
                onClick = {
                    navController.navigate(screen.route) {
                        // Tab switches pop back to the Messages destination and save the state of
                        // the popped screens, so switching tabs back and forth does not pile up
                        // tab screens.
                        popUpTo(Screen.Messages.route) { saveState = true }
                        // launchSingleTop stops a second copy when the tapped tab is already on
                        // top, and restoreState brings back what saveState kept for it.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { Icon(screen.icon, contentDescription = null) },
                label = { Text(screen.label) }
            )
        }
    }
}
