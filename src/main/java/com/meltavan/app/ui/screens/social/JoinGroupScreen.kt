/*
 * Lets the user join a group from an invite, either by scanning a QR code or by pasting a link.
 * Both paths take the URI fragment and parse it with GroupInviteLinkHandler.parseFragment, then
 * pass the result to handleInviteData. handleInviteData checks it against the user's current
 * communities. A new group is stored in pendingInvite, which shows ConfirmJoinGroupDialog.
 * Confirming sends a join request through SocialFeedViewModel, combining the invite fields with
 * the signed-in user's identity, then shows a snackbar and pops back. All screen state lives in
 * remembered Compose state inside JoinGroupScreen.
 */
package com.meltavan.app.ui.screens.social

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.meltavan.app.invite.GroupInviteData
import com.meltavan.app.invite.GroupInviteLinkHandler
import com.meltavan.core.data.model.Group
import com.meltavan.core.presentation.UserProfileViewModel
import com.meltavan.social.presentation.SocialFeedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JoinGroupScreen(navController: NavHostController) {
    // Both view models come from hiltViewModel, so they are shared with other screens only as far
    // as Hilt's navigation scoping allows.
    val profileVm: UserProfileViewModel = hiltViewModel()
    val socialVm: SocialFeedViewModel = hiltViewModel()
    val user by profileVm.user.collectAsState()
    // communities is read when an invite is handled, so the membership check uses whatever list
    // has been collected at that moment.
    val communities by socialVm.communities.collectAsState()

    // Drives the text field and the enabled state of the Join Group button.
    var linkText by remember { mutableStateOf("") }
    // A non-null value shows the confirm dialog. It is set only through handleInviteData and
    // cleared on confirm or dismiss.
    var pendingInvite by remember { mutableStateOf<GroupInviteData?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    val scanLauncher =
        rememberLauncherForActivityResult(ScanContract()) { result ->
            val contents = result.contents ?: return@rememberLauncherForActivityResult
            // Only the fragment carries the invite. A scanned string with no '#' part has a null
            // fragment and ends in the "Invalid QR code" branch. Unlike the paste path, this try
            // also covers parseFragment, so anything it throws is treated as invalid too.
            val inviteData = try {
                val uri = Uri.parse(contents)
                uri.fragment?.let { GroupInviteLinkHandler.parseFragment(it) }
            } catch (_: Exception) { null }
            if (inviteData != null) {
                handleInviteData(scope, communities, snackbarHostState, { pendingInvite = it }, inviteData)
            } else {
                // Logs the raw scanned text at debug level, so invite contents can appear in debug
                // logs.
                Timber.d("Failed to parse QR code: $contents")
                scope.launch { snackbarHostState.showSnackbar("Invalid QR code") }
            }
        }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Join Group", style = MaterialTheme.typography.titleLarge) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                ),
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The scanner accepts only QR codes, stays silent and may rotate freely.
            Button(
                onClick = {
                    val options = ScanOptions().apply {
                        setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                        setPrompt("Scan a group invite QR code")
                        setBeepEnabled(false)
                        setOrientationLocked(false)
                    }
                    scanLauncher.launch(options)
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Icon(
                    Icons.Filled.QrCodeScanner,
                    contentDescription = null,
                    modifier = Modifier.size(ButtonDefaults.IconSize),
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text("Scan QR Code")
            }

            HorizontalDivider()

            Text(
                text = "Or paste an invite link:",
                style = MaterialTheme.typography.bodyMedium,
            )

            OutlinedTextField(
                value = linkText,
                onValueChange = { linkText = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Invite link") },
                singleLine = true,
            )

            // The button is disabled while linkText is blank, so whitespace-only input never
            // reaches the parser.
            Button(
                onClick = {
                    val fragment = try {
                        // Trimming drops spaces or newlines that often come with pasted text
                        // before the URI is parsed. Here only Uri.parse sits inside the try;
                        // parseFragment runs outside it.
                        Uri.parse(linkText.trim()).fragment
                    } catch (_: Exception) { null }
                    val inviteData = fragment?.let { GroupInviteLinkHandler.parseFragment(it) }
                    if (inviteData != null) {
                        handleInviteData(scope, communities, snackbarHostState, { pendingInvite = it }, inviteData)
                    } else {
                        scope.launch { snackbarHostState.showSnackbar("Invalid invite link") }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = linkText.isNotBlank(),
            ) {
                Text("Join Group")
            }
        }
    }

    // Confirm dialog
    val invite = pendingInvite
    // Copying pendingInvite into a local val lets it smart-cast to non-null and fixes which invite
    // the confirm lambda sends.
    if (invite != null) {
        // If the user has not loaded yet, onConfirm returns early. pendingInvite then stays set,
        // so the dialog remains open and can be confirmed again.
        ConfirmJoinGroupDialog(
            invite = invite,
            onConfirm = {
                val u = user ?: return@ConfirmJoinGroupDialog
                socialVm.requestToJoinGroup(
                    groupId = invite.groupId,
                    groupName = invite.groupName,
                    adminId = invite.adminId,
                    adminOnion = invite.adminOnion,
                    linkNonce = invite.linkNonce,
                    selfId = u.id,
                    selfName = u.username,
                    selfOnion = u.onionAddress,
                    selfPublicKey = u.publicKey,
                )
                pendingInvite = null
                scope.launch {
                    snackbarHostState.showSnackbar(
                        message = "Join request sent. You'll be notified when approved.",
                        duration = SnackbarDuration.Short,
                    )
                    // Leaves once the message has been shown; popping first would take the
                    // snackbar host away with the screen.
                    navController.popBackStack()
                }
            },
            onDismiss = { pendingInvite = null },
        )
    }
}

/**
 * The helper is a plain function that cannot write remembered state, so it receives setPending to
 * update pendingInvite. Invites for groups the user already belongs to are stopped here and never
 * reach the dialog.
 */
private fun handleInviteData(
    scope: CoroutineScope,
    communities: List<Group>,
    snackbarHostState: SnackbarHostState,
    setPending: (GroupInviteData) -> Unit,
    data: GroupInviteData,
) {
    // Membership is matched by group id only. With communities holding ids g1 and g2, an invite
    // for g2 shows the snackbar and leaves pendingInvite unchanged. With an empty list, every
    // parsed invite opens the dialog.
    if (communities.any { it.id == data.groupId }) {
        scope.launch { snackbarHostState.showSnackbar("You're already in this group") }
        return
    }
    setPending(data)
}

/**
 * The dialog is stateless and only shows the invite's group name. Tapping outside it or pressing
 * back calls onDismiss, the same as Cancel, which clears pendingInvite in the caller.
 */
@Composable
private fun ConfirmJoinGroupDialog(
    invite: GroupInviteData,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Join \"${invite.groupName}\"?") },
        text = {
            Text(
                "Your request will be sent to the group admin for review.",
            )
        },
        confirmButton = { Button(onConfirm) { Text("Yes, request to join") } },
        dismissButton = { TextButton(onDismiss) { Text("Cancel") } },
    )
}
