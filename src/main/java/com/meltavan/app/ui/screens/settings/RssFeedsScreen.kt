/*
 * Lays out the RSS settings as one scrolling list whose content comes from RssFeedsListContent,
 * with the screen's state passed in. That state lives in RssFeedsScreen: the feed being edited,
 * whether the add dialog is open and which catalog categories are expanded. The small composables
 * here change it through callbacks or MutableState. The add and edit dialogs both use FeedDialog
 * and are drawn over the Scaffold when their state says so. Feed changes go to
 * SocialFeedViewModel, and the interval goes to SettingsViewModel.
 */
package com.meltavan.app.ui.screens.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.meltavan.core.data.preferences.UserSettings
import com.meltavan.core.presentation.SettingsViewModel
import com.meltavan.social.data.FeedCatalog
import com.meltavan.social.domain.model.RssFeed
import com.meltavan.social.presentation.SocialFeedViewModel
import java.text.DateFormat

/**
 * RSS feeds: the refresh interval, the subscribed feeds (enable, edit, delete), adding a feed by
 * URL and subscribing from the catalog's categories.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RssFeedsScreen(
    navController: NavHostController,
    feedViewModel: SocialFeedViewModel = hiltViewModel(),
    settingsViewModel: SettingsViewModel = hiltViewModel(),
) {
    // The flows are collected into State objects rather than delegated values, so
    // RssFeedsListContent receives the holders themselves.
    val error = feedViewModel.error.collectAsState()
    val feeds = feedViewModel.rssFeeds.collectAsState()
    val settings = settingsViewModel.settings.collectAsState()
    // A non-null feed here opens the edit dialog for it, and clearing it closes the dialog.
    val editingFeed = remember { mutableStateOf<RssFeed?>(null) }
    val showAddDialog = remember { mutableStateOf(false) }
    // Holds the names of expanded catalog categories. Being remembered state, it survives
    // recomposition but not leaving the screen.
    val expandedCategories = remember { mutableStateOf(emptySet<String>()) }
    // Rebuilt on each recomposition from the subscribed feeds. CategoryItem compares catalog URLs
    // against it exactly, so URLs differing only by a trailing slash count as different feeds.
    val subscribedUrls = feeds.value.map { it.url }.toSet()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("RSS Feeds") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    IconButton(onClick = { feedViewModel.refreshAllFeeds() }) {
                        Icon(Icons.Default.Refresh, contentDescription = "Refresh all")
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            content = RssFeedsListContent(
                error, feedViewModel, settings, settingsViewModel, feeds, editingFeed, showAddDialog,
                expandedCategories, subscribedUrls,
            ),
        )
    }

    // The dialogs are drawn after the Scaffold so they appear over it. The add path passes the
    // fields as typed, while the edit path below trims them.
    if (showAddDialog.value) {
        FeedDialog("Add Feed", null, onDismiss = { showAddDialog.value = false }) { name, url ->
            feedViewModel.addFeed(name, url)
        }
    }
    // copy keeps every other field of the feed being edited and replaces only the name and URL.
    editingFeed.value?.let { feed ->
        FeedDialog("Edit Feed", feed, onDismiss = { editingFeed.value = null }) { name, url ->
            feedViewModel.updateFeed(feed.copy(name = name.trim(), url = url.trim()))
        }
    }
}

/** Name and URL fields for adding a feed, or for editing [feed]. */
@Composable
private fun FeedDialog(title: String, feed: RssFeed?, onDismiss: () -> Unit, onSave: (String, String) -> Unit) {
    // remember has no key, so the fields take the feed's values when the dialog enters
    // composition. Since dismissing removes the dialog, reopening starts from the feed again.
    var name by remember { mutableStateOf(feed?.name ?: "") }
    var url by remember { mutableStateOf(feed?.url ?: "") }
    // Save calls onSave and then onDismiss, so the dialog closes after each save. It stays
    // disabled while either field is blank, and whitespace alone counts as blank.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Name") }, singleLine = true)
                OutlinedTextField(value = url, onValueChange = { url = it }, label = { Text("Feed URL") }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onSave(name, url); onDismiss() },
                enabled = name.isNotBlank() && url.isNotBlank(),
            ) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

@Composable
internal fun ErrorBanner(message: String, vm: SocialFeedViewModel) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
    ) {
        // The weighted message takes the leftover width, pushing the dismiss button to the end of
        // the row.
        Row(modifier = Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(message, color = MaterialTheme.colorScheme.onErrorContainer, modifier = Modifier.weight(1f))
            // Dismissing only asks the view model to clear its error; the banner has no visibility
            // state of its own.
            IconButton(onClick = { vm.clearError() }) { Icon(Icons.Default.Close, contentDescription = "Dismiss") }
        }
    }
}

/** The refresh interval of the background RSS refresh, in minutes. */
@Composable
internal fun SettingsSection(settings: State<UserSettings>, vm: SettingsViewModel) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text("Refresh interval", style = MaterialTheme.typography.titleMedium)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Each chip pairs a value in minutes with its label. Selection is exact equality, so a
            // stored interval outside these four, say 45, leaves no chip selected. Fifteen is also
            // the floor scheduleRssRefresh applies.
            listOf(15 to "15 min", 30 to "30 min", 60 to "1 hour", 360 to "6 hours").forEach { (minutes, label) ->
                FilterChip(
                    selected = settings.value.rssRefreshIntervalMinutes == minutes,
                    onClick = { vm.setRssRefreshInterval(minutes) },
                    label = { Text(label) },
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

@Composable
internal fun EmptyFeedsMessage() {
    Text(
        "No feeds yet. Add one by URL or subscribe from a category below.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(16.dp),
    )
}

/**
 * One subscribed feed row. The callbacks carry the toggle, edit and delete actions, so the row
 * holds no state.
 */
@Composable
internal fun FeedListItem(feed: RssFeed, onToggle: (Boolean) -> Unit, onEdit: () -> Unit, onDelete: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(feed.name, style = MaterialTheme.typography.bodyLarge)
            Text(feed.url, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // A feed never fetched has a null lastFetched and shows a placeholder. Otherwise the
            // time is formatted in the default locale's date-time style.
            Text(
                feed.lastFetched?.let { "Updated " + DateFormat.getDateTimeInstance().format(it) } ?: "Not fetched yet",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The switch reflects feed.enabled and hands the new checked value to onToggle. It does
        // not change until the feed itself does.
        Switch(checked = feed.enabled, onCheckedChange = onToggle)
        IconButton(onClick = onEdit) { Icon(Icons.Default.Edit, contentDescription = "Edit ${feed.name}") }
        IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, contentDescription = "Delete ${feed.name}") }
    }
}

@Composable
internal fun AddFeedButton(showAddDialog: MutableState<Boolean>) {
    // Sets the same MutableState that RssFeedsScreen reads to show the add dialog.
    OutlinedButton(
        onClick = { showAddDialog.value = true },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Icon(Icons.Default.Add, contentDescription = null)
        Text("Add Feed")
    }
}

/** A catalog category that expands to its feeds, each subscribed with one tap. */
@Composable
internal fun CategoryItem(
    category: String,
    expanded: Boolean,
    subscribedUrls: Set<String>,
    viewModel: SocialFeedViewModel,
    onToggle: () -> Unit,
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(category, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
            Icon(if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore, contentDescription = null)
        }
        if (expanded) {
            // The catalog is queried on each recomposition of an expanded category, and a
            // collapsed one lists nothing.
            FeedCatalog.feedsForCategory(category).forEach { feed ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 32.dp, end = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(feed.name, style = MaterialTheme.typography.bodyMedium)
                        Text(feed.description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    // A catalog feed whose URL is already subscribed shows a label instead of the
                    // button, so the same URL is not offered twice. Tapping Subscribe adds it
                    // under the catalog's name.
                    if (feed.url in subscribedUrls) {
                        Text("Subscribed", style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(12.dp))
                    } else {
                        TextButton(onClick = { viewModel.addFeed(feed.name, feed.url) }) { Text("Subscribe") }
                    }
                }
            }
        }
    }
}
