/*
 * Shows the social area as three tabs under one Scaffold: nearby discovery and friends,
 * communities, and a merged timeline. The P2P view model is scoped to the activity, so its
 * discovery window and peer list outlive this screen. The feed view model is shared by the
 * communities tab and the feed tab. Events from the P2P view model are collected for as long as
 * the screen stays composed and are shown as snackbars. Before starting a timed discovery window,
 * the friends tab first requests whatever nearby permissions the API level needs and the app
 * lacks.
 */
package com.meltavan.app.ui.screens.social

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.meltavan.app.presentation.P2PViewModel
import com.meltavan.core.data.model.FriendshipState
import com.meltavan.core.data.model.Group
import com.meltavan.core.data.model.GroupType
import com.meltavan.core.presentation.AuthState
import com.meltavan.core.presentation.AuthViewModel
import com.meltavan.core.presentation.FriendViewModel
import com.meltavan.social.domain.model.TimelineItem
import com.meltavan.social.presentation.SocialFeedViewModel

/** Friends, communities and the feed, one tab each. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocialScreen(navController: NavHostController) {
    // Passing the activity as owner shares one instance with every caller that asks for it the
    // same way. The cast throws if the composition's context is not a ComponentActivity itself,
    // for example a ContextWrapper around it.
    val p2pViewModel: P2PViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    val socialVm: SocialFeedViewModel = hiltViewModel()
    val snackbarHostState = remember { SnackbarHostState() }
    // The tab index is only remembered, not saved, so it returns to Friends (0) when the screen
    // leaves composition or the activity is recreated.
    var tab by remember { mutableStateOf(0) }
    LaunchedEffect(Unit) { p2pViewModel.friendRequestSent.collect(FriendsTabSnackbarCollector(snackbarHostState)) }
    // Each collector runs from first composition until the screen leaves composition, so events
    // emitted while the screen is gone are not shown here. Because showSnackbar suspends, the next
    // event is not taken until the current snackbar is dismissed or times out.
    LaunchedEffect(Unit) { p2pViewModel.joinApproved.collect { snackbarHostState.showSnackbar("You joined $it") } }
    LaunchedEffect(Unit) { p2pViewModel.joinDenied.collect { snackbarHostState.showSnackbar("Your request to join $it was denied") } }

    Scaffold(
        topBar = { TopAppBar(title = { Text("Social") }) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            TabRow(selectedTabIndex = tab) {
                listOf("Friends", "Communities", "Feed").forEachIndexed { i, title ->
                    Tab(selected = tab == i, onClick = { tab = i }, text = { Text(title) })
                }
            }
            // Any index other than 0 or 1 falls through to the feed. Only the selected tab is
            // composed, so switching away disposes the other tabs' local state, such as an open
            // dialog.
            when (tab) {
                0 -> FriendsTab(navController, p2pViewModel)
                1 -> CommunitiesTab(navController, socialVm)
                else -> FeedTab(socialVm)
            }
        }
    }
}

/** The permissions nearby discovery (BLE, Wi-Fi Direct, NSD) needs on this API level and lacks. */
private fun missingNearbyPermissions(context: android.content.Context): Array<String> {
    // Android 12 (S) and later need the three Bluetooth runtime permissions. Android 13 (TIRAMISU)
    // and later need nearby Wi-Fi devices, while older levels need fine location instead. For
    // example, API 31 needs the three Bluetooth permissions plus fine location, and API 30 needs
    // fine location alone.
    val needed = buildList {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            addAll(listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) add(Manifest.permission.NEARBY_WIFI_DEVICES)
        else add(Manifest.permission.ACCESS_FINE_LOCATION)
    }
    // Only permissions not yet granted are returned, so an empty array means discovery can start
    // without asking.
    return needed.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        .toTypedArray()
}

@Composable
private fun FriendsTab(
    navController: NavHostController,
    p2pViewModel: P2PViewModel,
    friendViewModel: FriendViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val secondsRemaining = p2pViewModel.nearbyWindowSecondsRemaining.collectAsState()
    val peers by p2pViewModel.peers.collectAsState()
    val pending = friendViewModel.pendingRequests.collectAsState()
    val friends by friendViewModel.friends.collectAsState()
    // The window starts only if every requested permission was granted, so a single denial leaves
    // the Find Nearby button in place. An empty result map also passes, since all returns true on
    // an empty map.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (it.values.all { granted -> granted }) p2pViewModel.startFindNearbyWindow()
    }

    LazyColumn(Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            // A positive countdown means a discovery window is open. At zero the button returns
            // and the discovery card is removed.
            if (secondsRemaining.value > 0) {
                Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)) {
                    FriendsTabDiscoveryCard(secondsRemaining, p2pViewModel)(this)
                }
            } else {
                Button(
                    onClick = FriendsTabStartDiscoveryAction(missingNearbyPermissions(context), p2pViewModel, permissionLauncher),
                    modifier = Modifier.fillMaxWidth()
                ) { Text("Find Nearby") }
            }
        }
        // A peer is hidden when its id matches anyone in the friend list in any friendship state.
        // Only strangers therefore get an Add button.
        val newPeers = peers.filter { peer -> friends.none { it.id == peer.id } }
        // Keys carry a section prefix, so the same id can appear among peers, pending requests and
        // friends without a duplicate-key error.
        items(newPeers, key = { "peer-" + it.id }) { peer ->
            ListItem(
                headlineContent = { Text(peer.displayName) },
                supportingContent = { Text("Nearby") },
                trailingContent = { OutlinedButton(onClick = { p2pViewModel.sendFriendRequest(peer) }) { Text("Add") } }
            )
        }
        if (pending.value.isNotEmpty()) {
            item { FriendsTabPendingHeader(pending)(this) }
            items(pending.value, key = { "pending-" + it.id }) { friend ->
                ListItem(
                    headlineContent = { Text(friend.name) },
                    trailingContent = {
                        Row {
                            TextButton(onClick = { friendViewModel.declineFriendRequest(friend.id) }) { Text("Decline") }
                            // The nearby peer with the same id is passed along, or null when the
                            // requester is not among the currently discovered peers.
                            Button(onClick = {
                                p2pViewModel.acceptFriendRequest(friend, peers.firstOrNull { it.id == friend.id })
                            }) { Text("Accept") }
                        }
                    }
                )
            }
        }
        // Only accepted friends are listed here, and pending requests come from their own list
        // above. "Online" means the friend's id is among the discovered peers.
        items(friends.filter { it.friendshipState == FriendshipState.ACCEPTED }, key = { "friend-" + it.id }) { friend ->
            ListItem(
                headlineContent = { Text(friend.name) },
                supportingContent = { Text(if (peers.any { it.id == friend.id }) "Online" else "Friend") },
                modifier = Modifier.clickable { navController.navigate("chat/${friend.id}") }
            )
            HorizontalDivider()
        }
    }
}

@Composable
private fun CommunitiesTab(
    navController: NavHostController,
    socialVm: SocialFeedViewModel,
    authViewModel: AuthViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
) {
    val communities by socialVm.communities.collectAsState()
    val authState by authViewModel.authState.collectAsState()
    // The id is empty when the user is not authenticated, and canInvite then receives that empty
    // id.
    val myId = (authState as? AuthState.Authenticated)?.identity?.userId ?: ""
    // canInvite and friendsNotInGroup read the members and friends these keep collected.
    val members by socialVm.groupMembers.collectAsState()
    socialVm.friends.collectAsState()
    var showCreate by remember { mutableStateOf(false) }
    var addTo by remember { mutableStateOf<Group?>(null) }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp)) {
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { showCreate = true }) { Text("Create group") }
                OutlinedButton(onClick = { navController.navigate("join_group") }) { Text("Join group") }
            }
        }
        items(communities, key = { it.id }) { group ->
            ListItem(
                headlineContent = { Text(group.name) },
                supportingContent = { Text(group.description) },
                trailingContent = {
                    Row {
                        // The result is cached per item and keyed only on members and myId. A
                        // group object with the same id but new fields keeps the cached answer
                        // until one of those two keys changes.
                        if (remember(members, myId) { socialVm.canInvite(group, myId) }) {
                            TextButton(onClick = { addTo = group }) { Text("Add friend") }
                        }
                        TextButton(onClick = { navController.navigate("manage_group/${group.id}") }) { Text("Manage") }
                    }
                },
                modifier = Modifier.clickable { navController.navigate("group_chat/${group.id}") }
            )
            HorizontalDivider()
        }
    }
    if (showCreate) {
        // The name and type are remembered inside the if block, so cancelling and reopening the
        // dialog starts again from an empty name and INVITE_ONLY.
        var name by remember { mutableStateOf("") }
        // Only an open group gets an invite link that others can ask to join by.
        var type by remember { mutableStateOf(GroupType.INVITE_ONLY) }
        AlertDialog(
            onDismissRequest = { showCreate = false },
            title = { Text("New group") },
            text = {
                Column {
                    OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Group name") })
                    GroupType.entries.forEach { t ->
                        Row(Modifier.clickable { type = t }) { RadioButton(selected = type == t, onClick = { type = t }); Text(t.name) }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { socialVm.createCommunity(name, "", type); showCreate = false }) { Text("Create") }
            },
            dismissButton = { TextButton(onClick = { showCreate = false }) { Text("Cancel") } },
        )
    }
    addTo?.let { group ->
        AlertDialog(
            onDismissRequest = { addTo = null },
            title = { Text("Add a friend to ${group.name}") },
            text = {
                Column {
                    // The friend list is recomputed on each recomposition of the dialog. Picking a
                    // friend adds them and closes the dialog, and an empty list leaves only
                    // Cancel.
                    socialVm.friendsNotInGroup(group.id).forEach { friend ->
                        ListItem(headlineContent = { Text(friend.name) },
                            modifier = Modifier.clickable { socialVm.addMemberToGroup(group.id, friend); addTo = null })
                    }
                }
            },
            confirmButton = { TextButton(onClick = { addTo = null }) { Text("Cancel") } },
        )
    }
}

@Composable
private fun FeedTab(socialVm: SocialFeedViewModel) {
    val timeline by socialVm.timeline.collectAsState()
    LazyColumn(Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp)) {
        // The placeholder item is added only when the timeline is empty; the items call below then
        // adds nothing.
        if (timeline.isEmpty()) item { Text("Nothing in your feed yet", color = MaterialTheme.colorScheme.onSurfaceVariant) }
        // A friend post has no title, so its content becomes the headline and no supporting line
        // is shown; an RSS item with a blank title behaves the same way with its description. Keys
        // are item ids, which must be unique across both kinds.
        items(timeline, key = { it.id }) { entry ->
            val (source, title, body) = when (entry) {
                is TimelineItem.FriendPost -> Triple(entry.item.senderName, "", entry.item.content)
                is TimelineItem.RssPost -> Triple(entry.item.feedName, entry.item.title, entry.item.description)
            }
            ListItem(
                overlineContent = { Text(source) },
                headlineContent = { Text(title.ifBlank { body }) },
                supportingContent = { if (title.isNotBlank()) Text(body, maxLines = 3) }
            )
            HorizontalDivider()
        }
    }
}
