/*
 * Renders one chat thread, direct or group, as a Compose screen. The signed-in user id comes from
 * AuthViewModel, thread data comes from ChatThreadViewModel, and peer presence and sending go
 * through P2PViewModel, which is fetched at activity scope. The thread's message flow feeds a lazy
 * list that scrolls to its newest item whenever the count changes. The bottom bar passes trimmed
 * text to P2PViewModel and shows any returned error in a banner alongside P2P errors.
 * resendCandidate is shared by the list content and a confirmation dialog that appears while it
 * holds a message. DeliveryEventRow turns a delivery event string into a centred delay label, and
 * MessageBubble draws a single message with its encryption, signature, time, delivery and read
 * marks.
 */
package com.meltavan.app.ui.screens.messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.meltavan.app.presentation.P2PViewModel
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.presentation.AuthState
import com.meltavan.core.presentation.AuthViewModel
import com.meltavan.core.presentation.ChatThreadViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ChatThreadScreen — the screen users interact with to send and receive messages.
 *
 * Supports both direct (1:1) and group chat threads via the same screen.
 *
 * ## UI layout
 *
 * ```
 * ┌─────────────────────────────────────────────┐
 * │  TopAppBar: Back Button + Peer Name/Status  │
 * ├─────────────────────────────────────────────┤
 * │                                             │
 * │  Messages List (newest at bottom)           │
 * │  ├─ MessageBubble (color-coded)             │
 * │  └─ ...                                     │
 * │                                             │
 * ├─────────────────────────────────────────────┤
 * │  Input Bar: Text Field + Send Button        │
 * └─────────────────────────────────────────────┘
 * ```
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatThreadScreen(
    navController: NavHostController,
    viewModel: ChatThreadViewModel = hiltViewModel(),
    // Used to check peer online state and to send messages.
    p2pViewModel: P2PViewModel = hiltViewModel(
        androidx.compose.ui.platform.LocalContext.current as androidx.activity.ComponentActivity
    ),
    authViewModel: AuthViewModel = hiltViewModel(),
) {
    // myId falls back to an empty string until auth reaches Authenticated. Sending and markRead
    // both check isNotBlank, so they do nothing during that window.
    val authState by authViewModel.authState.collectAsState()
    val myId = (authState as? AuthState.Authenticated)?.identity?.userId ?: ""
    val peerId = viewModel.peerId
    val groupId = viewModel.groupId
    val isGroup = viewModel.isGroupThread
    val friends by viewModel.friends.collectAsState()
    val p2pPeers by p2pViewModel.peers.collectAsState()
    val p2pError by p2pViewModel.error.collectAsState()
    // The State object is kept, not only delegated, so it can be passed on to MessageListContent
    // together with messagesState. groupMembers still reads it for the member count in the status
    // line.
    val groupMembersState = viewModel.groupMembers.collectAsState()
    val groupMembers by groupMembersState

    // A direct thread cannot work without a peer id, so only an error text is drawn and the
    // function returns. Every later peerId!! relies on this check.
    if (!isGroup && peerId == null) {
        Text("Error: peerId not provided", style = MaterialTheme.typography.bodyLarge)
        return
    }

    val friend = peerId?.let { viewModel.friendFor(it, friends) }
    // onlinePeer is looked up only for direct threads and is null when the peer is missing from
    // the current P2P peer list. That null hides the "Online" status and is passed as-is to
    // sendMessage.
    val onlinePeer = if (!isGroup) p2pPeers.firstOrNull { it.id == peerId } else null
    val title = if (isGroup) "Group Chat"
                else viewModel.peerName(peerId!!, friends)
    // For example, a group with 3 members shows "3 members", a direct thread whose peer is listed
    // shows "Online", and any other case leaves statusText null so no second line is drawn.
    val statusText = if (isGroup) "${groupMembers.size} members"
                     else if (onlinePeer != null) "Online"
                     else null

    // The flow is picked by thread kind. The initial empty list means the screen shows no bubbles
    // until the first emission.
    val messagesState = (if (isGroup) viewModel.groupThread() else viewModel.threadFor(myId))
        .collectAsState(initial = emptyList())
    val messages by messagesState
    // Keyed on peerId, groupId and myId, so it runs again once the identity arrives after sign-in.
    // It also runs when the thread changes, and it is skipped while myId is blank.
    LaunchedEffect(peerId, groupId, myId) { if (myId.isNotBlank()) viewModel.markRead(myId) }

    val listState = rememberLazyListState()
    // Keyed on the message count only, so it scrolls to the last index when messages are added or
    // first loaded. An in-place change such as a status update does not scroll the list.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1)
    }

    // input and sendError persist across recompositions through remember, not rememberSaveable.
    var input by remember { mutableStateOf("") }
    var sendError by remember { mutableStateOf<String?>(null) }
    // Held as a MutableState, not a delegated var, so the list content and the dialog button
    // helpers can read and clear the same holder.
    val resendCandidate = remember { mutableStateOf<SecureMessage?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(title, style = MaterialTheme.typography.titleMedium)
                        if (statusText != null) {
                            // The status uses the primary colour only for a direct thread whose
                            // peer is online. A group member count uses onSurfaceVariant.
                            Text(
                                statusText,
                                color = if (!isGroup && onlinePeer != null) MaterialTheme.colorScheme.primary
                                        else MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    Icon(Icons.Default.Lock, contentDescription = "Encrypted",
                        modifier = Modifier.padding(end = 12.dp))
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
            )
        },
        bottomBar = {
            Surface(shadowElevation = 8.dp) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Grows up to four lines before scrolling. The placeholder reuses the peer
                    // name computed for the title.
                    OutlinedTextField(
                        value = input,
                        onValueChange = { input = it },
                        modifier = Modifier.weight(1f),
                        placeholder = { Text(if (isGroup) "Message group" else "Message $title") },
                        maxLines = 4,
                    )
                    // Sending trims the text and skips empty input or a blank user id. The button
                    // is enabled by input.isNotBlank(), which matches the trimmed check, so a
                    // whitespace-only entry never reaches the send branch.
                    IconButton(
                        onClick = {
                            val text = input.trim()
                            if (text.isNotEmpty() && myId.isNotBlank()) {
                                // Returns an error message, or null when the message was sent or queued
                                val error = if (isGroup) {
                                    // groupId!! assumes every group thread carries a group id.
                                    p2pViewModel.sendGroupMessage(groupId!!, text, myId)
                                } else {
                                    p2pViewModel.sendMessage(myId, onlinePeer, friend, text)
                                }
                                // The error replaces any previous send error, and a null clears
                                // it. The input is cleared only on success, so a failed text stays
                                // in the field to try again.
                                sendError = error
                                if (error == null) input = ""
                            }
                        },
                        enabled = input.isNotBlank(),
                    ) {
                        Icon(Icons.Default.Send, contentDescription = "Send")
                    }
                }
            }
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize()) {
        // The scaffold padding keeps the banner and list clear of the top and bottom bars.
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Error banner for P2P or send errors
            (p2pError ?: sendError)?.let { err ->
                Surface(color = MaterialTheme.colorScheme.errorContainer) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The banner shows p2pError first and falls back to sendError, so only one
                        // message is visible at a time.
                        Text(err, modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall)
                        // Dismiss clears both sources. If it cleared only the one shown, the other
                        // error would appear straight away in its place.
                        TextButton(onClick = {
                            p2pViewModel.clearError()
                            sendError = null
                        }) {
                            Text("Dismiss")
                        }
                    }
                }
            }

            // Items are produced by MessageListContent from the State holders, not from the
            // unwrapped list.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                content = MessageListContent(messagesState, myId, isGroup, viewModel, resendCandidate, groupMembersState),
            )
        } // end inner Column

        // Resend confirmation dialog
        resendCandidate.value?.let { m ->
            AlertDialog(
                onDismissRequest = ClearResendCandidateAction(resendCandidate),
                confirmButton    = { ResendTextButton(p2pViewModel, m, myId, resendCandidate)() },
                dismissButton    = { ClearResendButton(resendCandidate)() },
                title            = { Text("Resend message?") },
                text             = { Text("This message could not be delivered. Send it again?") },
            )
        }
        } // end Box
    }
}

/**
 * Shows a system row stating how long delivery took, parsed from the text after the first "|" in
 * content.
 */
@Composable
internal fun DeliveryEventRow(content: String) {
    // Remembered per content string, so parsing and formatting run again only when the event text
    // changes.
    val label = remember(content) {
        // limit = 2 keeps everything after the first "|" as one piece. A missing or non-numeric
        // part gives 0 ms, which yields the plain "✓ Delivered".
        val parts   = content.split("|", limit = 2)
        val delayMs = if (parts.size >= 2) parts[1].toLongOrNull() ?: 0L else 0L
        // Integer division drops leftover seconds and minutes. For example, 5,400,000 ms is 90
        // min, so hrs = 1 and the label reads "1h later".
        val totalMin = delayMs / 60_000L
        val hrs      = totalMin / 60L
        val mins     = totalMin % 60L
        when {
            // Whole days are shown for 24 h or more. For example, 86,400,000 ms gives "1 day
            // later", 47 h still gives "1 day", and 172,800,000 ms gives "2 days later".
            hrs >= 24 -> "✓ Delivered · ${hrs / 24} day${if (hrs / 24 > 1) "s" else ""} later"
            hrs >= 1  -> "✓ Delivered · ${hrs}h later"
            // Minutes are used only under one hour. For example, 150,000 ms gives "2m later", and
            // anything under 60,000 ms, or a negative delay, falls through to the plain label.
            mins > 0  -> "✓ Delivered · ${mins}m later"
            else      -> "✓ Delivered"
        }
    }
    Text(
        text      = label,
        modifier  = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        color     = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
        style     = MaterialTheme.typography.labelSmall,
    )
}

@Composable
internal fun MessageBubble(msg: SecureMessage, isMine: Boolean, onResend: (() -> Unit)? = null) {
    // One 24-hour formatter is created per bubble using the locale at first composition. Both the
    // send time and the read time use it.
    val timeFormat    = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    val timeStr       = remember(msg.timestamp) { timeFormat.format(msg.timestamp) }
    // readAt is epoch milliseconds wrapped in a Date. A null readAt leaves readTimeStr null, which
    // hides the "Seen" line.
    val readTimeStr   = remember(msg.readAt) { msg.readAt?.let { timeFormat.format(Date(it)) } }

    // Own messages are pushed to the end side and others to the start side. The inner Column
    // aligns the status row and labels to the same side.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = if (isMine) Arrangement.End else Arrangement.Start, verticalAlignment = Alignment.Top) {
        Column(horizontalAlignment = if (isMine) Alignment.End else Alignment.Start) {
            // The small 4 dp corner sits on the sender's side: bottom-end for own messages and
            // bottom-start for others.
            Surface(
                shape = RoundedCornerShape(topStart=16.dp,topEnd=16.dp,
                    bottomEnd=if(isMine) 4.dp else 16.dp, bottomStart=if(isMine) 16.dp else 4.dp),
                color = if (isMine) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
            ) {
                Text(msg.content, modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    color = if (isMine) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium)
            }

            Row(modifier = Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // Encryption indicator (unencrypted messages only)
                if (msg.encryptionVersion == SecureMessage.ENCRYPTION_PLAINTEXT) {
                    // The red open lock appears only for plaintext messages. The signature icon
                    // next to it is drawn in every case.
                    Icon(Icons.Default.LockOpen, "Unencrypted",
                        modifier = Modifier.size(10.dp), tint = MaterialTheme.colorScheme.error)
                }
                // Signature indicator:
                //   null  = unverified
                //   true  = signature verified
                //   false = signature invalid
                val sigInfo = when (msg.isAuthenticated) {
                    // Each signature state maps to an icon and tint: a primary lock when verified,
                    // an error-coloured open lock when invalid, and a faint outline-coloured open
                    // lock when unchecked.
                    true  -> Icons.Default.Lock to MaterialTheme.colorScheme.primary
                    false -> Icons.Default.LockOpen to MaterialTheme.colorScheme.error
                    null  -> Icons.Default.LockOpen to MaterialTheme.colorScheme.outlineVariant
                }
                val sigLabel = when (msg.isAuthenticated) {
                    true  -> "Verified"
                    false -> "Signature invalid"
                    null  -> "Unverified"
                }
                // sigLabel is the icon's content description, so screen readers announce the
                // signature state.
                Icon(sigInfo.first, sigLabel, modifier = Modifier.size(10.dp), tint = sigInfo.second)
                Text(timeStr, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                if (isMine) {
                    // 1 (delivered) and 3 (read) show the delivered mark, 2 failed. Every other
                    // value, including unknown ones, shows as pending.
                    val (statusIcon, statusColor) = when (msg.deliveryStatus) {
                        SecureMessage.DeliveryStatus.DELIVERED, 3 -> Icons.Default.Check to MaterialTheme.colorScheme.onSurfaceVariant
                        SecureMessage.DeliveryStatus.FAILED -> Icons.Default.Close to MaterialTheme.colorScheme.error
                        else -> Icons.Default.AccessTime to MaterialTheme.colorScheme.onSurfaceVariant
                    }
                    // This when must list the same cases as the icon mapping above, or the spoken
                    // label would disagree with the icon shown.
                    val statusLabel = when (msg.deliveryStatus) {
                        SecureMessage.DeliveryStatus.DELIVERED, 3 -> "Delivered"; SecureMessage.DeliveryStatus.FAILED -> "Failed"; else -> "Pending"
                    }
                    Icon(statusIcon, statusLabel, modifier = Modifier.size(10.dp), tint = statusColor)
                }
            }
            // Resend affordance for failed outgoing messages
            if (isMine && msg.deliveryStatus == SecureMessage.DeliveryStatus.FAILED && onResend != null) {
                // Appears only for own failed messages when a callback is supplied. Tapping it
                // calls onResend.
                Text("Tap to resend", modifier = Modifier.padding(top = 2.dp, end = 4.dp)
                    .clickable { onResend() }, color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall)
            }

            // Read receipt label — only shown on sent (isMine) messages
            if (isMine && readTimeStr != null) {
                // Depends only on readAt, not on deliveryStatus, so it can appear together with
                // any delivery icon.
                Text("Seen · $readTimeStr",
                    modifier = Modifier.padding(top = 2.dp, end = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
