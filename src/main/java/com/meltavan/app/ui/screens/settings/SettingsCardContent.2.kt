package com.meltavan.app.ui.screens.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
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
import com.meltavan.core.presentation.LockViewModel
import com.meltavan.core.security.AppLockRepository

// Security card content: change-PIN row, optional duress-PIN row, lock-timeout chips, and (when the
// device supports it) the biometric-unlock toggle.
private class SettingsCardContent(
    private val showChangePinDialog: MutableState<Boolean>,
    private val isDuressMode: Boolean,
    private val showChangeDuressPinDialog: MutableState<Boolean>,
    private val biometricAvailable: Boolean,
    private val lockTimeoutMinutes: MutableIntState,
    private val lockRepo: AppLockRepository,
    private val biometricsEnabled: State<Boolean>,
    private val context: Context,
    private val lockViewModel: LockViewModel,
) : @Composable (ColumnScope) -> Unit {
    /**
     * Each call lays out the full security card, with a divider only between rows that are
     * actually shown.
     */
    @Composable
    override fun invoke(settingsCard: ColumnScope) {
        // Remembering the click lambda, keyed on the state holder, keeps the same instance across
        // recompositions, so SettingsRow is not recomposed just for a new lambda.
        SettingsRow(
            icon = Icons.Default.Lock,
            title = "Change PIN",
            subtitle = "Update your 6-digit app PIN",
            onClick = remember(showChangePinDialog) { { showChangePinDialog.value = true } },
        )
        // The duress row and its divider are left out together while isDuressMode is true, so no
        // stray divider remains.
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
                // Values are minutes, with 0 meaning immediate. A stored value outside this list
                // leaves no chip selected. A tap updates the local state first, so the chip
                // highlights at once, and then persists the value. Each chip's weight(1f) splits
                // the row width equally among the four.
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
        // The whole row, divider included, is shown only when biometrics are available.
        if (biometricAvailable) {
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The text column takes the leftover width, so the switch stays at the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text("Face / Fingerprint Unlock", style = MaterialTheme.typography.bodyMedium)
                    Text("Use biometrics instead of PIN", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // The switch keeps no local state. It shows biometricsEnabled, so it moves only
                // when that state changes, not on the tap itself.
                Switch(
                    checked = biometricsEnabled.value,
                    onCheckedChange = { enabled -> lockViewModel.setBiometricsEnabled(enabled) },
                )
            }
        }
    }
}
