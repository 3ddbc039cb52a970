/*
 * Builds the RSS feeds settings screen as a run of lazy list items: an optional error banner, the
 * settings section, the user's feeds or an empty message, an add button, then the browsable
 * category catalog. The class is itself a LazyListScope function, so it can be passed where list
 * content is expected. State values are read each time it is invoked. User actions go either to
 * the feed view model or into the MutableState holders it was given (feed being edited, add-dialog
 * flag, expanded categories).
 */
package com.meltavan.app.ui.screens.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltavan.core.data.preferences.UserSettings
import com.meltavan.core.presentation.SettingsViewModel
import com.meltavan.social.data.FeedCatalog
import com.meltavan.social.domain.model.RssFeed
import com.meltavan.social.presentation.SocialFeedViewModel

/** Lazy list items for the RSS feeds screen. */
internal class RssFeedsListContent(
    private val error: State<String?>,
    private val feedViewModel: SocialFeedViewModel,
    private val settings: State<UserSettings>,
    private val settingsViewModel: SettingsViewModel,
    private val feeds: State<List<RssFeed>>,
    private val editingFeed: MutableState<RssFeed?>,
    private val showAddDialog: MutableState<Boolean>,
    private val expandedCategories: MutableState<Set<String>>,
    private val subscribedUrls: Set<String>,
) : (LazyListScope) -> Unit {
    /**
     * Running the body with the scope as receiver lets the item and items calls below add to that
     * scope.
     */
    override fun invoke(scope: LazyListScope): Unit = with(scope) {
        // A null error adds no item, so the banner appears only while a message is set.
        error.value?.let { msg ->
            item { ErrorBanner(msg, feedViewModel) }
        }

        item { Spacer(Modifier.height(4.dp)) }
        item { SettingsSection(settings, settingsViewModel) }

        // An empty list adds a single message item instead of feed rows.
        if (feeds.value.isEmpty()) {
            item { EmptyFeedsMessage() }
        } else {
            // Feed ids are the item keys, so they must be unique within the list; a duplicate key
            // makes the lazy list throw.
            items(
                feeds.value,
                key = { it.id },
            ) { feed ->
                FeedListItem(
                    feed = feed,
                    onToggle = { enabled -> feedViewModel.toggleFeedEnabled(feed.id, enabled) },
                    onEdit = { editingFeed.value = feed },
                    onDelete = { feedViewModel.removeFeed(feed.id) },
                )
            }
        }

        // The button gets the flag holder itself rather than its current value.
        item { AddFeedButton(showAddDialog) }

        item {
            Spacer(Modifier.height(16.dp))
            HorizontalDivider()
        }

        item {
            Text(
                "Browse Categories",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(16.dp),
            )
        }

        // Category strings are the item keys, so the catalog's categories must be distinct. A row
        // is expanded when its category is in the set, and toggling swaps in a new set: with {A},
        // tapping A gives {}, and tapping B gives {A, B}.
        items(
            FeedCatalog.categories,
            key = { it },
        ) { category ->
            CategoryItem(
                category = category,
                expanded = category in expandedCategories.value,
                subscribedUrls = subscribedUrls,
                viewModel = feedViewModel,
                onToggle = {
                    val current = expandedCategories.value
                    expandedCategories.value =
                        if (category in current) current - category else current + category
                },
            )
        }

        item { Spacer(Modifier.height(32.dp)) }
    }
}
