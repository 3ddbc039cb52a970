/*
 * Supplies the share destination's screen by passing the navigation controller given at
 * construction straight to ShareScreen.
 */
package com.meltavan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.meltavan.app.ui.screens.share.ShareScreen

// Content of the share destination in the navigation graph.
internal class ShareComposable(private val navController: NavHostController) {
    /**
     * As an AnimatedContentScope extension, this composable can only be called where that scope is
     * the receiver.
     */
    @Composable
    fun AnimatedContentScope.content(entry: NavBackStackEntry) {
        ShareScreen(navController)
    }
}
