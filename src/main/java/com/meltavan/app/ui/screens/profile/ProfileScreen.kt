/*
 * Shows the current user's profile from UserProfileViewModel as labelled fields and offers
 * navigation to the share route. ProfileField draws each label above its value.
 */
package com.meltavan.app.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.meltavan.core.presentation.UserProfileViewModel

/** My profile: id, name, onion address and public key, and the way to share them. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(navController: NavHostController, vm: UserProfileViewModel = hiltViewModel()) {
    val user by vm.user.collectAsState()
    Scaffold(topBar = { TopAppBar(title = { Text("Profile") }) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // With no user yet, the placeholder text is composed and the Column lambda returns, so
            // no fields or share button appear.
            val u = user ?: return@Column Text("No identity yet")
            ProfileField("Name", u.name)
            ProfileField("User ID", u.id)
            // A blank onion address is shown as a waiting message instead of an empty line.
            ProfileField("Onion address", u.onionAddress.ifBlank { "Starting Tor…" })
            ProfileField("Public key", u.publicKey)
            // "share" is the route NavGraph declares for sharing this contact.
            Button(onClick = { navController.navigate("share") }, modifier = Modifier.fillMaxWidth()) {
                Text("Share my contact")
            }
        }
    }
}

@Composable
private fun ProfileField(label: String, value: String) {
    Column {
        // The label uses the primary colour so it stands apart from the value beneath it.
        Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}
