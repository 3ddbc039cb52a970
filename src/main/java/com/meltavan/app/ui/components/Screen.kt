/*
 * Defines the fixed set of app destinations, each pairing a navigation route string with an icon
 * and a display label.
 */
package com.meltavan.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Message
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Sealed, so every destination is one of the five objects below and a when over Screen can be
 * exhaustive.
 */
sealed class Screen(val route: String, val icon: ImageVector, val label: String) {
    /**
     * Routes are plain strings that must match the navigation graph exactly; each of the five is
     * distinct.
     */
    data object Social : Screen("social", Icons.Default.People, "Social")
    data object Messages : Screen("messages", Icons.Default.Message, "Messages")
    data object Profile : Screen("profile", Icons.Default.Person, "Profile")
    data object Settings : Screen("settings", Icons.Default.Settings, "Settings")
    /** PIN setup for an identity that has none yet, as after a restore: not a bottom-bar entry. */
    data object PinSetup : Screen("pin_setup", Icons.Default.Lock, "PIN")
}
