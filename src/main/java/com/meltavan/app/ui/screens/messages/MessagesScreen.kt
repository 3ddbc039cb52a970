/*
 * Builds the conversation list from four view-model streams: the signed-in identity, all messages,
 * friends and group conversations. ConversationListViewModel turns them into items, and each row
 * links to a route that NavGraph declares, chat/{peerId} or group_chat/{groupId}.
 */
package com.meltavan.app.ui.screens.messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.meltavan.core.presentation.AuthState
import com.meltavan.core.presentation.AuthViewModel
import com.meltavan.core.presentation.ConversationItem
import com.meltavan.core.presentation.ConversationListViewModel

/** The conversation list: 1:1 threads and groups, newest first; a tap opens the thread. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessagesScreen(
    navController: NavHostController,
    viewModel: ConversationListViewModel = hiltViewModel(),
    authViewModel: AuthViewModel = hiltViewModel(),
) {
    // Collecting the auth state here keeps myId current, so the list is rebuilt when the identity
    // changes.
    val authState by authViewModel.authState.collectAsState()
    val myId = (authState as? AuthState.Authenticated)?.identity?.userId ?: ""
    val messages by viewModel.allMessages.collectAsState()
    val friends by viewModel.friends.collectAsState()
    val groups by viewModel.groupConversations.collectAsState()
    // conversationItems runs again on each recomposition, so the list is rebuilt from the latest
    // values of all four streams. Nothing is cached here.
    val items = viewModel.conversationItems(myId, messages, friends, groups)

    Scaffold(topBar = { TopAppBar(title = { Text("Messages") }) }) { padding ->
        if (items.isEmpty()) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Text("No conversations yet", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Returning from the Scaffold lambda skips the list, so only the empty-state text is
            // shown.
            return@Scaffold
        }
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // Only direct conversations get a delete button, which deletes by the pair of myId and
            // the peer's id. Group rows have none.
            items(items) { item ->
                when (item) {
                    is ConversationItem.Direct -> ListItem(
                        headlineContent = {
                            Text(item.peerName, fontWeight = if (item.hasUnread) FontWeight.Bold else null)
                        },
                        supportingContent = { Text(item.lastMessagePreview) },
                        trailingContent = {
                            IconButton(onClick = { viewModel.deleteConversation(myId, item.peerId) }) {
                                // The content description gives the icon-only button a label for
                                // screen readers.
                                Icon(Icons.Default.Delete, "Delete conversation")
                            }
                        },
                        modifier = Modifier.clickable { navController.navigate("chat/${item.peerId}") }
                    )
                    is ConversationItem.GroupConvo -> ListItem(
                        headlineContent = { Text(item.group.name) },
                        supportingContent = { Text(item.lastMessagePreview) },
                        modifier = Modifier.clickable { navController.navigate("group_chat/${item.group.id}") }
                    )
                }
                // The divider is drawn after every item, including the last.
                HorizontalDivider()
            }
        }
    }
}
