package com.meltavan.app.ui.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.meltavan.core.data.preferences.NsdDiscoveryMode
import com.meltavan.core.data.preferences.UserSettings
import com.meltavan.core.presentation.SettingsViewModel

/**
 * Emits its rows straight into the caller's Column, so it needs a ColumnScope receiver. Reading
 * settings.value here means any settings change recomposes the whole card.
 */
@Composable
private fun ColumnScope.SettingsCardContent(
    settings: State<UserSettings>,
    settingsViewModel: SettingsViewModel
) {
    // Each toggle shows the stored setting and sends changes to the view model. The switch moves
    // when the new settings value comes back.
    ToggleRow(
        icon = Icons.Default.VisibilityOff,
        label = "Privacy Mode",
        description = "Hide your online status",
        checked = settings.value.privacyMode,
        onCheckedChange = { settingsViewModel.setPrivacyMode(it) }
    )
    // The dividers are inset by 12dp so they line up with the 12dp padding of the discovery
    // section.
    HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp))
    ToggleRow(
        icon = Icons.Default.Delete,
        label = "Auto-delete Messages",
        description = "Remove messages after reading",
        checked = settings.value.autoDeleteMessages,
        onCheckedChange = { settingsViewModel.setAutoDeleteMessages(it) }
    )
    HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp))
    // This row always shows as on, and its change handler does nothing, so tapping it never
    // changes any setting.
    ToggleRow(
        icon = Icons.Default.Lock,
        label = "End-to-End Encryption",
        description = "Always enabled",
        checked = true,
        onCheckedChange = { }
    )
    HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp))
    Column(modifier = Modifier.padding(12.dp)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .background(MaterialTheme.colorScheme.secondaryContainer, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The icon is decorative because the title next to it already names the section.
                Icon(
                    Icons.Default.Wifi,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSecondaryContainer
                )
            }
            Column {
                Text(
                    text = "Nearby Discovery",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = "Scan for contacts on your local network. Your name is only broadcast during a Find Nearby session.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Each chip gets weight 1f, so every discovery mode gets an equal share of the width
        // however long its text is. Top alignment keeps the chips lined up when summaries wrap to
        // different heights.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One equally weighted chip per discovery mode
            NsdDiscoveryMode.entries.forEach { mode ->
                FilterChip(
                    selected = settings.value.nsdMode == mode,
                    onClick = { settingsViewModel.setNsdMode(mode) },
                    label = {
                        Column {
                            // The mode name stays on one line so the narrow chips stay readable.
                            // The summary below it may wrap instead.
                            Text(
                                text = mode.label,
                                style = MaterialTheme.typography.labelMedium,
                                maxLines = 1
                            )
                            Text(
                                text = mode.summary,
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = androidx.compose.ui.text.style.TextAlign.Center
                            )
                        }
                    },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
    HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp))
    ToggleRow(
        icon = Icons.Default.DoneAll,
        label = "Send read receipts",
        description = "Let contacts know when you've read their messages",
        checked = settings.value.sendReadReceipts,
        onCheckedChange = { settingsViewModel.setSendReadReceipts(it) }
    )
}
