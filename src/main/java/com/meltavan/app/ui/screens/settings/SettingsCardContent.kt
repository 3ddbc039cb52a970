/*
 * Renders the bodies of two settings cards in Compose: privacy and nearby-discovery options, and
 * app-lock security options. The privacy content holds no local state. It reads a `UserSettings`
 * snapshot and sends every change through `SettingsViewModel` setters, so a control only moves
 * once the view model publishes new settings. The security content is a class that captures its
 * state holders and services, then draws when invoked. It changes some state directly (the dialog
 * flags and the lock timeout) and sends the biometric toggle through `LockViewModel`.
 */
package com.meltavan.app.ui.screens.settings

import android.content.Context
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
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.meltavan.core.data.preferences.NsdDiscoveryMode
import com.meltavan.core.data.preferences.UserSettings
import com.meltavan.core.presentation.LockViewModel
import com.meltavan.core.presentation.SettingsViewModel
import com.meltavan.core.security.AppLockRepository

/**
 * Declared on `ColumnScope`, so rows and dividers are emitted straight into the caller's column.
 * Every `settings.value` read below subscribes this composable to the settings state, so any
 * settings change recomposes the whole card.
 */
@Composable
internal fun ColumnScope.PrivacyCardContent(
    settings: State<UserSettings>,
    settingsViewModel: SettingsViewModel
) {
    // Switches here are fully controlled. `checked` comes only from the settings snapshot, so a
    // tap shows as changed only after the view model updates that snapshot.
    ToggleRow(
        icon = Icons.Default.VisibilityOff,
        label = "Privacy Mode",
        description = "Hide your online status",
        checked = settings.value.privacyMode,
        onCheckedChange = { settingsViewModel.setPrivacyMode(it) }
    )
    HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp))
    ToggleRow(
        icon = Icons.Default.Delete,
        label = "Auto-delete Messages",
        description = "Remove messages after reading",
        checked = settings.value.autoDeleteMessages,
        onCheckedChange = { settingsViewModel.setAutoDeleteMessages(it) }
    )
    HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp))
    // Pinned to `checked = true` with an empty change handler, so tapping the switch never changes
    // it or any setting.
    ToggleRow(
        icon = Icons.Default.Lock,
        label = "End-to-End Encryption",
        description = "Always enabled",
        checked = true,
        onCheckedChange = { }
    )
    HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp))
    // This block picks one of several `NsdDiscoveryMode` values instead of a boolean, so it is
    // laid out by hand: an icon-and-text header, then a row of chips.
    Column(modifier = Modifier.padding(12.dp)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A 38dp filled circle with the icon centred. `contentDescription` is null, so
            // accessibility services skip the icon and the text beside it labels the block.
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .background(MaterialTheme.colorScheme.secondaryContainer, CircleShape),
                contentAlignment = Alignment.Center
            ) {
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
        // `Alignment.Top` lines the chips up at their top edges when summaries wrap to different
        // heights. Each chip gets `weight(1f)`, so with N modes each takes 1/N of the width left
        // after the 6dp gaps, whatever its text length.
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
                            // The mode label is limited to one line. The centred summary below may
                            // wrap, which is what makes chip heights differ.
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
    // Read receipts follow the same controlled pattern: the switch reflects `sendReadReceipts` and
    // only reports changes to the view model.
    ToggleRow(
        icon = Icons.Default.DoneAll,
        label = "Send read receipts",
        description = "Let contacts know when you've read their messages",
        checked = settings.value.sendReadReceipts,
        onCheckedChange = { settingsViewModel.setSendReadReceipts(it) }
    )
}

// Security card content: change-PIN row, optional duress-PIN row, lock-timeout chips, and (when the
// device supports it) the biometric-unlock toggle.
internal class SecurityCardContent(
    private val showChangePinDialog: MutableState<Boolean>,
    private val isDuressMode: Boolean,
    private val showChangeDuressPinDialog: MutableState<Boolean>,
    private val biometricAvailable: Boolean,
    private val lockTimeoutMinutes: MutableIntState,
    private val lockRepo: AppLockRepository,
    private val biometricsEnabled: State<Boolean>,
    private val context: Context,
    private val lockViewModel: LockViewModel,
) {
    /**
     * The `operator` form lets a caller draw the card by calling an instance like a function, for
     * example `content(this)` from inside a column.
     */
    @Composable
    operator fun invoke(settingsCard: ColumnScope) {
        // `remember` is keyed on the state holder, so the click lambda survives recomposition and
        // is rebuilt only if a different `MutableState` is passed in. A click only sets the flag
        // to true; whatever observes the flag reacts to it.
        SettingsRow(
            icon = Icons.Default.Lock,
            title = "Change PIN",
            subtitle = "Update your 6-digit app PIN",
            onClick = remember(showChangePinDialog) { { showChangePinDialog.value = true } },
        )
        // The duress row is left out entirely when `isDuressMode` is true. Its divider sits inside
        // the same branch, so two dividers never appear back to back.
        if (!isDuressMode) {
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            SettingsRow(
                icon = Icons.Default.Shield,
                title = "Change Duress PIN",
                subtitle = "Update your duress PIN",
                onClick = remember(showChangeDuressPinDialog) { { showChangeDuressPinDialog.value = true } },
            )
        }
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text("Lock Timeout", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Each pair is minutes to label, where 0 means lock immediately. A click writes
                // the local int state first, so the chips recompose at once, then saves through
                // `lockRepo`. The selection is read only from the local state, so the two writes
                // keep the screen and storage in step. If the held value is not 0, 1, 5 or 30, no
                // chip shows as selected.
                listOf(0 to "Immediate", 1 to "1 minute", 5 to "5 minutes", 30 to "30 minutes").forEach { (value, label) ->
                    FilterChip(
                        selected = lockTimeoutMinutes.intValue == value,
                        onClick = {
                            lockTimeoutMinutes.intValue = value
                            lockRepo.setLockTimeoutMinutes(value)
                        },
                        label = { Text(label) },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
        // When biometrics are not available, both the divider and the toggle row are omitted, so
        // the card ends with the timeout chips.
        if (biometricAvailable) {
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // `weight(1f)` lets the text column take all width not used by the switch, so long
                // text wraps instead of pushing the switch off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text("Face / Fingerprint Unlock", style = MaterialTheme.typography.bodyMedium)
                    Text("Use biometrics instead of PIN", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // Unlike the timeout chips, this switch keeps no local copy. It shows
                // `biometricsEnabled` and moves only after `LockViewModel` updates that state.
                Switch(
                    checked = biometricsEnabled.value,
                    onCheckedChange = { enabled -> lockViewModel.setBiometricsEnabled(enabled) },
                )
            }
        }
    }
}
