/*
 * Compose screen for running a group: it collects the group, members, pending join requests,
 * invite URL and snackbar message from ManageGroupViewModel, and the current user from
 * UserProfileViewModel, all as Compose state. A remembered tab index picks one of three private
 * composables. Each tab gets plain data plus lambdas that forward kick, approve, deny and rotate
 * actions to the view model, so no tab touches a view model directly. The settings tab turns the
 * invite URL into a QR bitmap and shares it through an Android chooser intent.
 */
package com.meltavan.app.ui.screens.social

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.meltavan.app.utils.QrCodeUtils
import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.GroupRole
import com.meltavan.core.data.model.JoinRequest
import com.meltavan.core.presentation.UserProfileViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageGroupScreen(navController: NavHostController) {
    // Both view models come from hiltViewModel(), which scopes them to the current navigation back
    // stack entry, so they outlive recomposition but not leaving this destination.
    val vm: ManageGroupViewModel = hiltViewModel()
    val userVm: UserProfileViewModel = hiltViewModel()
    val user by userVm.user.collectAsState()
    val group by vm.group.collectAsState()
    val members by vm.members.collectAsState()
    val pending by vm.pendingRequests.collectAsState()
    val inviteUrl by vm.inviteUrl.collectAsState()
    val snackbar by vm.snackbar.collectAsState()

    val snackbarHost = remember { SnackbarHostState() }
    val ctx = LocalContext.current
    // Keyed on the message, so the effect restarts whenever a new message arrives; showSnackbar
    // suspends until the bar is dismissed or times out, and only then is clearSnackbar called.
    LaunchedEffect(snackbar) {
        snackbar?.let {
            snackbarHost.showSnackbar(it)
            vm.clearSnackbar()
        }
    }

    // Index order 0, 1, 2 must match both the tabs list and the when branches below; plain
    // remember does not survive activity recreation, so a rotation returns to Members.
    var tab by remember { mutableStateOf(0) }
    // Labels are rebuilt on every recomposition, so the counts follow the flows, e.g. three
    // members gives "Members (3)".
    val tabs = listOf(
        "Members (${members.size})",
        "Pending (${pending.size})",
        "Settings"
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        // Before the group loads, group is null and the fallback title is shown
                        // with no subtitle.
                        Text(group?.name ?: "Manage Group", style = MaterialTheme.typography.titleMedium)
                        group?.let {
                            // The subtitle count comes from the members list, not from the group
                            // object, so it changes as members are kicked.
                            Text(
                                "${it.type} · ${members.size}",
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer
                )
            )
        },
        snackbarHost = { SnackbarHost(snackbarHost) }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            TabRow(selectedTabIndex = tab) {
                tabs.forEachIndexed { i, title ->
                    Tab(selected = tab == i, onClick = { tab = i },
                        text = { Text(title) })
                }
            }

            when (tab) {
                // The current user's id is passed so MembersTab can hide the Remove button on the
                // viewer's own row.
                0 -> MembersTab(members, user?.id ?: "", onKick = { vm.kickMember(it) })
                1 -> PendingTab(pending,
                    onApprove = { vm.approveRequest(it) },
                    onDeny = { vm.denyRequest(it) })
                2 -> SettingsTab(
                    inviteUrl = inviteUrl,
                    onRotate = { vm.rotateLinkNonce() },
                    onShare = { url ->
                        val send = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, "Join my group on MeltaVan: $url")
                        }
                        ctx.startActivity(Intent.createChooser(send, "Share invite link"))
                    }
                )
            }
        }
    }
}

@Composable
private fun MembersTab(members: List<GroupMember>, myId: String, onKick: (String) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        // Items are keyed by userId, so row state follows the member when the list changes;
        // LazyColumn rejects duplicate keys, so user ids must be unique in the list.
        items(members, key = { it.userId }) { m ->
            ListItem(
                headlineContent = { Text(m.displayName) },
                supportingContent = {
                    Text(
                        m.role.name.lowercase().replaceFirstChar { it.uppercase() } +
                            " · @${m.userId}",
                        style = MaterialTheme.typography.labelSmall
                    )
                },
                trailingContent = {
                    if (m.role != GroupRole.ADMIN && m.userId != myId) {
                        TextButton(onClick = { onKick(m.userId) }) {
                            Text("Remove", color = MaterialTheme.colorScheme.error)
                        }
                    }
                }
            )
            HorizontalDivider()
        }
    }
}

@Composable
private fun PendingTab(
    requests: List<JoinRequest>,
    onApprove: (JoinRequest) -> Unit,
    onDeny: (JoinRequest) -> Unit
) {
    // An empty list shows a centred message and returns early, so no LazyColumn is composed.
    if (requests.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("No pending requests", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        // Requests are keyed by id, so approving or denying one removes just that row without
        // rebinding its neighbours.
        items(requests, key = { it.id }) { r ->
            ListItem(
                headlineContent = { Text(r.requesterName) },
                supportingContent = {
                    Text("@" + r.requesterId, style = MaterialTheme.typography.labelSmall)
                },
                trailingContent = {
                    Row {
                        // Both actions receive the whole JoinRequest rather than an id, leaving
                        // the view model to decide which fields it needs.
                        TextButton(onClick = { onDeny(r) }) {
                            Text("Deny", color = MaterialTheme.colorScheme.error)
                        }
                        Button(onClick = { onApprove(r) }) { Text("Approve") }
                    }
                }
            )
            HorizontalDivider()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingsTab(
    inviteUrl: String?,
    onRotate: () -> Unit,
    onShare: (String) -> Unit
) {
    // The confirm flag lives inside SettingsTab, so switching to another tab drops it and an open
    // dialog closes.
    var showRotateConfirm = remember { mutableStateOf(false) }
    // Keyed on inviteUrl, so the QR bitmap is built once per URL and rebuilt only when the URL
    // changes, for example after a rotation.
    val qrBitmap = remember(inviteUrl) {
        inviteUrl?.let { QrCodeUtils.generateQrBitmap(it, 600) }
    }
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {

        // Both values must be present; qrBitmap is null whenever inviteUrl is null, and in that
        // case the fallback text is shown instead.
        if (inviteUrl != null && qrBitmap != null) {
            Text("Share this QR to invite people to join:",
                style = MaterialTheme.typography.bodyMedium)

            // asImageBitmap wraps the Android bitmap for Compose, and the image is drawn at 240dp
            // regardless of the bitmap's own size.
            Image(
                painter = BitmapPainter(qrBitmap.asImageBitmap()),
                contentDescription = "Group invite QR code",
                modifier = Modifier.size(240.dp)
            )

            // inviteUrl is a read-only parameter, so the null check above smart-casts it and the
            // lambda can pass it as a non-null String.
            OutlinedButton(
                onClick = { onShare(inviteUrl) },
                modifier = Modifier.fillMaxWidth()
            ) { Text("📤 Share link") }

            HorizontalDivider()

            OutlinedButton(
                onClick = { showRotateConfirm.value = true },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.error
                )
            ) { Text("🔄 Rotate invite token") }

            Text(
                "Rotation invalidates all existing links and QR codes.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        } else {
            Text(
                "This group does not have an invite link (not OPEN type).",
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }

    // The dialog sits outside the Column and opens as its own window over the tab. Confirm calls
    // onRotate and then closes it, while dismiss and Cancel only close it. A new URL reaches this
    // tab through the flow, and the remember key then rebuilds the QR.
    if (showRotateConfirm.value) {
        AlertDialog(
            onDismissRequest = { showRotateConfirm.value = false },
            confirmButton = {
                Button(
                    onClick = { onRotate(); showRotateConfirm.value = false },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error
                    )
                ) { Text("Rotate") }
            },
            dismissButton = {
                TextButton(onClick = { showRotateConfirm.value = false }) { Text("Cancel") }
            },
            title = { Text("Rotate invite token?") },
            text = { Text("Existing invite links and QR codes will stop working.") }
        )
    }
}
