/*
 * Lists the ways to connect as tappable rows, each taking its title, description, icon, tint and
 * route from a fixed list of ShareOption entries. A tap navigates to the option's route only when
 * the route is not null.
 */
package com.meltavan.app.ui.screens.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GroupAdd
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

/** The ways to connect: each option opens its own screen. */
private val shareOptions = listOf(
    ShareOption(1, "Add friend by QR", "Show your QR code or scan a friend's", Icons.Default.QrCode, 0xFF1E88E5, "add_friend_qr"),
    ShareOption(2, "Join a group", "Scan a group QR code or paste its link", Icons.Default.GroupAdd, 0xFF43A047, "join_group"),
)

/**
 * The colour literals exceed the Int range, so they are Longs, and Color reads them as ARGB
 * values; the leading 0xFF byte makes them fully opaque.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareScreen(navController: NavHostController) {
    Scaffold(topBar = { TopAppBar(title = { Text("Share") }) }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // Option ids serve as lazy keys, so they must be unique; a duplicate key makes
            // LazyColumn throw.
            items(shareOptions, key = { it.id }) { option ->
                ListItem(
                    headlineContent = { Text(option.title) },
                    supportingContent = { Text(option.description) },
                    leadingContent = { Icon(option.icon, null, tint = Color(option.color)) },
                    modifier = Modifier.clickable { option.route?.let { navController.navigate(it) } }
                )
            }
        }
    }
}
