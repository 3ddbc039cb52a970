/*
 * Renders the pending-requests section title in bold primary colour, counting the entries in a
 * caller-owned State list of Friend.
 */
package com.meltavan.app.ui.screens.social

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import com.meltavan.core.data.model.Friend

/** Header item showing the pending-requests section title with a dynamic count. */
internal class FriendsTabPendingHeader(
    private val pending: State<List<Friend>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading size during composition recomposes the header whenever the list changes; three
        // entries give "Pending Requests (3)", and an empty list gives "(0)".
        Text(
            text = "Pending Requests (" + pending.value.size + ")",
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
