package com.meltavan.app.navigation

import androidx.activity.ComponentActivity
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
 * without an identity, the PIN setup ([Screen.Divider]) with an identity but no PIN (after a
 * restore), else the messages screen. The lock view model is the activity's, the one the lock
 * overlay reads.
 */
@Composable
fun NavGraph(navController: NavHostController, isDuressMode: Boolean) {
    val activity = LocalContext.current as ComponentActivity
    val authViewModel: AuthViewModel = hiltViewModel(activity)
    val lockViewModel: LockViewModel = hiltViewModel(activity)
    val authState by authViewModel.authState.collectAsState()
    if (authState == AuthState.Loading) return

    val startDestination = remember {
        when {
            authState !is AuthState.Authenticated -> "onboarding"
            !lockViewModel.lockRepo.isPinSetup() -> Screen.Divider.route
            else -> Screen.Messages.route
        }
    }

    NavHost(navController = navController, startDestination = startDestination) {
        composable("onboarding") {
            OnboardingScreen(navController, lockViewModel = lockViewModel, isDuressMode = isDuressMode)
        }
        composable(Screen.Divider.route) {
            OnboardingScreen(navController, lockViewModel = lockViewModel, isDuressMode = isDuressMode,
                startAtPinSetup = true)
        }
        composable("restore") { RestoreIdentityScreen(navController) }
        composable(Screen.Messages.route) { }
        composable(Screen.Social.route) { }
        composable(Screen.Profile.route) { }
        composable(Screen.Settings.route) { SettingsScreen(navController, isDuressMode, lockViewModel) }
        composable("rss_feeds") { RssFeedsScreen(navController) }
    }
}
