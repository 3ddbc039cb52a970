/*
 * Builds the settings screen as one scrolling column of cards, with the dialogs composed after it
 * and shown or hidden by flags remembered at the top of SettingsScreen. Profile edits and theme
 * chips call SettingsViewModel directly. The PIN dialogs check and replace PINs through
 * LockViewModel inside a coroutine. The backup path runs from the phrase dialog to a
 * create-document launcher, and the typed words are held in state between those two steps. The
 * export status then comes back from the backup view model as a snackbar, after which the status
 * is cleared.
 */
package com.meltavan.app.ui.screens.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.RssFeed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.meltavan.app.presentation.BackupSettingsViewModel
import com.meltavan.core.data.preferences.AppTheme
import com.meltavan.core.presentation.LockViewModel
import com.meltavan.core.presentation.SettingsViewModel
import com.meltavan.core.security.PinResult
import kotlinx.coroutines.launch

/**
 * Settings: display name and theme, the privacy card, the security card, the identity backup and
 * the way to the RSS feeds. [lockViewModel] must be the activity's, the one the lock overlay reads.
 * In duress mode the security card hides the duress-PIN row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    navController: NavHostController,
    isDuressMode: Boolean,
    lockViewModel: LockViewModel,
    settingsViewModel: SettingsViewModel = hiltViewModel(),
    backupVm: BackupSettingsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val settings = settingsViewModel.settings.collectAsState()
    val biometricsEnabled = lockViewModel.biometricsEnabled.collectAsState()
    // This is remembered without keys, so the check runs once when the screen enters composition.
    // Enrolling a fingerprint while the screen stays open does not change the result until the
    // screen leaves composition and comes back.
    val biometricAvailable = remember {
        BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS
    }
    // The timeout is read once from the lock repository and held as local state, not as a
    // subscription. It is passed to the security card together with the repository, so a change
    // made elsewhere while the screen is open is not picked up here.
    val lockTimeoutMinutes = remember { mutableIntStateOf(lockViewModel.lockRepo.getLockTimeoutMinutes()) }
    val showChangePinDialog = remember { mutableStateOf(false) }
    val showChangeDuressPinDialog = remember { mutableStateOf(false) }

    // The words typed into the phrase dialog wait in pendingExportWords until the file is chosen.
    val showPhraseDialog = remember { mutableStateOf(false) }
    // This holds the raw text typed in the phrase dialog. Both the dismiss action and the cancel
    // button receive it with the dialog flag.
    val phraseForExport = remember { mutableStateOf("") }
    val pendingExportWords = remember { mutableStateOf(emptyList<String>()) }
    // The launcher asks the system to create a new document with a generic binary MIME type. The
    // handler gets the chosen URI, which is null if the user backs out of the picker, and it also
    // gets the pending words state.
    val exportFileLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/octet-stream"),
        ExportFileResultHandler(backupVm, context, pendingExportWords),
    )

    val snackbarHostState = remember { SnackbarHostState() }
    val exportStatus by backupVm.exportStatus.collectAsState()
    // The effect is keyed on the status value, so each new non-null message restarts it.
    // showSnackbar suspends until the snackbar is dismissed or times out, and only then is the
    // status cleared, which lets the same text count as a change when it arrives again. If the
    // status changes while a snackbar is showing, the running effect is cancelled and the clear
    // for the older message is skipped.
    LaunchedEffect(exportStatus) {
        exportStatus?.let {
            snackbarHostState.showSnackbar(it)
            backupVm.clearExportStatus()
        }
    }

    // The buffer is keyed on the saved name. When the view model emits a different name, the edit
    // buffer resets to it and unsaved typing is discarded; between emissions the buffer keeps
    // whatever the user types.
    var displayName by remember(settings.value.displayName) { mutableStateOf(settings.value.displayName) }

    Scaffold(
        topBar = { TopAppBar(title = { Text("Settings") }) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            SectionTitle("Profile")
            Card(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    OutlinedTextField(
                        value = displayName,
                        onValueChange = { displayName = it },
                        label = { Text("Display name") },
                        singleLine = true,
                        modifier = Modifier.weight(1f),
                    )
                    // Save stores the trimmed text, but the enabled check compares the untrimmed
                    // buffer. For example, "abc " against a saved "abc" enables Save, which then
                    // stores "abc" again.
                    TextButton(
                        onClick = { settingsViewModel.setDisplayName(displayName.trim()) },
                        enabled = displayName.isNotBlank() && displayName != settings.value.displayName,
                    ) { Text("Save") }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // There is one equal-width chip per enum entry. Each label is the entry's name
                    // lowercased with only its first letter capitalised, so an entry named ABC_DEF
                    // would read "Abc_def", with the underscore kept.
                    AppTheme.entries.forEach { theme ->
                        FilterChip(
                            selected = settings.value.theme == theme,
                            onClick = { settingsViewModel.setTheme(theme) },
                            label = { Text(theme.name.lowercase().replaceFirstChar { it.uppercase() }) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }

            SectionTitle("Privacy")
            Card(modifier = Modifier.fillMaxWidth()) {
                Column { PrivacyCardContent(settings, settingsViewModel) }
            }

            SectionTitle("Security")
            Card(modifier = Modifier.fillMaxWidth()) {
                Column {
                    // SecurityCardContent returns a function that is applied to this Column's
                    // scope through this. It is handed both PIN-dialog flags, and the dialogs
                    // those flags control are composed at the end of SettingsScreen rather than
                    // inside the card.
                    SecurityCardContent(
                        showChangePinDialog, isDuressMode, showChangeDuressPinDialog, biometricAvailable,
                        lockTimeoutMinutes, lockViewModel.lockRepo, biometricsEnabled, context, lockViewModel,
                    )(this)
                }
            }

            SectionTitle("Backup & Feeds")
            Card(modifier = Modifier.fillMaxWidth()) {
                // Tapping this row only opens the phrase dialog. The file picker is started from
                // that dialog's confirm button.
                SettingsRow(
                    icon = Icons.Default.Backup,
                    title = "Back up identity",
                    subtitle = "Save an encrypted backup file, locked with your 24 words",
                    onClick = { showPhraseDialog.value = true },
                )
                SettingsRow(
                    icon = Icons.Default.RssFeed,
                    title = "RSS Feeds",
                    subtitle = "Subscriptions and refresh interval",
                    onClick = { navController.navigate("rss_feeds") },
                )
            }
        }
    }

    // Each dialog piece is an object built from the shared state holders and then invoked to
    // produce its content. Only the confirm piece also receives the launcher and the pending words
    // state.
    if (showPhraseDialog.value) {
        AlertDialog(
            onDismissRequest = DismissPhraseDialogAction(showPhraseDialog, phraseForExport),
            title = { Text("Back up identity") },
            text = { PhraseInputField(phraseForExport)() },
            confirmButton = { LaunchExportButton(exportFileLauncher, phraseForExport, pendingExportWords, showPhraseDialog)() },
            dismissButton = { CancelPhraseButton(showPhraseDialog, phraseForExport)() },
        )
    }
    // Both PIN dialogs use one composable. Each closes by resetting its own flag, which removes it
    // from composition and drops the three typed fields and any error.
    if (showChangePinDialog.value) {
        ChangePinDialog(lockViewModel, duress = false) { showChangePinDialog.value = false }
    }
    if (showChangeDuressPinDialog.value) {
        ChangePinDialog(lockViewModel, duress = true) { showChangeDuressPinDialog.value = false }
    }
}

/**
 * Asks for the current PIN and a new 6-digit PIN twice. The main PIN or, with [duress], the duress
 * PIN is replaced only when the current PIN is correct; a new duress PIN must differ from the main
 * PIN.
 */
@Composable
private fun ChangePinDialog(lockViewModel: LockViewModel, duress: Boolean, onDismiss: () -> Unit) {
    // This scope belongs to the dialog, so closing the dialog cancels a PIN check that is still
    // running.
    val scope = rememberCoroutineScope()
    var current by remember { mutableStateOf("") }
    var newPin by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (duress) "Change Duress PIN" else "Change PIN") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                PinField("Current PIN", current) { current = it }
                PinField(if (duress) "New duress PIN" else "New PIN", newPin) { newPin = it }
                PinField("Confirm new PIN", confirm) { confirm = it }
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    scope.launch {
                        // The checks run in order and the first failure wins. A wrong current PIN
                        // is reported before any mismatch between the two new entries, and the
                        // conflict check runs only in the duress dialog. For example, a correct
                        // current PIN with new 222222 and confirm 222223 yields "PINs do not
                        // match".
                        error = when {
                            lockViewModel.verifyCurrentPin(current) != PinResult.Correct -> "Current PIN is incorrect"
                            newPin != confirm -> "PINs do not match"
                            duress && lockViewModel.newDuressConflictsWithPin(newPin) ->
                                "Duress PIN must differ from your main PIN."
                            else -> null
                        }
                        // On success the PIN is stored before the dialog is closed. On failure the
                        // message stays visible until the next press, which re-runs all the
                        // checks.
                        if (error == null) {
                            if (duress) lockViewModel.setupDuressPin(newPin) else lockViewModel.setupPin(newPin)
                            onDismiss()
                        }
                    }
                },
                enabled = current.length == 6 && newPin.length == 6 && confirm.length == 6,
            ) { Text("Change") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/**
 * An edit that would exceed six characters or contain any non-digit is dropped whole. For example,
 * pasting "12a4" leaves the field as it was.
 */
@Composable
private fun PinField(label: String, value: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = { if (it.length <= 6 && it.all(Char::isDigit)) onChange(it) },
        label = { Text(label) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
    )
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
}

/** A row with an icon, a title, a description and a switch. */
@Composable
internal fun ToggleRow(
    icon: ImageVector,
    label: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The text column takes the leftover width, which keeps the switch at the end of the row. The
    // icon has no content description, so the label speaks for the row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Column(modifier = Modifier.weight(1f)) {
            Text(label, style = MaterialTheme.typography.bodyMedium)
            Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** A clickable row with an icon, a title and a subtitle. */
@Composable
internal fun SettingsRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the whole padded row, not just its inner
    // content, responds to taps and shows the ripple.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

// Accessors of the phrase dialog's state, as its pieces call them.
internal fun getPhraseForExport(state: MutableState<String>): String = state.value
internal fun setPhraseForExport(state: MutableState<String>, value: String) { state.value = value }
/**
 * Each of these reads or writes the holder's value directly, so a write recomposes every place
 * that read that value.
 */
internal fun getPendingExportWords(state: MutableState<List<String>>): List<String> = state.value
internal fun setPendingExportWords(state: MutableState<List<String>>, value: List<String>) { state.value = value }
internal fun setShowPhraseDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }
