/*
 * Shows a restore form where the user picks a backup file and types a 24-word recovery phrase.
 * Pressing the button opens the file as a stream and passes it, with the split word list, to
 * RestoreViewModel.restore. On success the screen navigates to PIN setup; on failure it shows the
 * message and clears the phrase. The picker callback, the text field and the button handler share
 * state through remembered values, and a file has to be chosen before the button will start a
 * restore.
 */
package com.meltavan.app.ui.screens.onboarding

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.meltavan.app.presentation.RestoreViewModel
import com.meltavan.app.ui.components.Screen
import kotlinx.coroutines.launch

@Composable
fun RestoreIdentityScreen(navController: NavHostController) {
    // hiltViewModel in Navigation Compose scopes the view model to the current back stack entry,
    // so it lives as long as this destination does.
    val vm: RestoreViewModel = hiltViewModel()
    val context = LocalContext.current
    // Coroutines launched from this scope are cancelled when the screen leaves composition, which
    // stops a restore that is still running.
    val scope = rememberCoroutineScope()
    // These values use remember rather than rememberSaveable, so the phrase, file choice and error
    // are lost on a configuration change such as rotation.
    val phraseInput = remember { mutableStateOf("") }
    val selectedUri = remember { mutableStateOf<Uri?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    // Clear the entered recovery phrase when the screen leaves composition
    DisposableEffect(Unit) { onDispose { phraseInput.value = "" } }

    // If the user cancels the picker, the callback receives null and clears any file that was
    // chosen earlier.
    val filePicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument()
    ) { uri -> selectedUri.value = uri }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("Restore Identity", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Text(
            "Select your backup file, then enter the 24 words from your recovery phrase in order, separated by spaces. Example: word1 word2 word3 …",
            style = MaterialTheme.typography.bodyMedium
        )

        OutlinedButton(
            onClick = { filePicker.launch(arrayOf("application/octet-stream", "*/*")) },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(if (selectedUri.value == null) "Select backup file" else "File selected")
        }

        OutlinedTextField(
            value = phraseInput.value,
            onValueChange = { phraseInput.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Recovery phrase (24 words, in order)") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {}),
            minLines = 3
        )

        // An error stays visible until a later press passes both checks, because only that path
        // resets it to null.
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The weighted spacer takes up the leftover height and pushes the button to the bottom of
        // the column.
        Spacer(Modifier.weight(1f))

        Button(
            onClick = {
                val uri = selectedUri.value
                if (uri == null) {
                    error.value = "Please select a backup file"; return@Button
                }
                val words = phraseInput.value.trim().split("\\s+".toRegex())
                if (words.size != 24) {
                    error.value = "Enter exactly 24 words"; return@Button
                }
                isLoading.value = true
                error.value = null
                scope.launch {
                    // openInputStream returns null or throws for a URI it cannot open (a file
                    // since deleted, access revoked), so both are reported here instead of
                    // reaching restore.
                    val inputStream = runCatching { context.contentResolver.openInputStream(uri) }.getOrNull()
                    if (inputStream == null) {
                        error.value = "Cannot read file"; isLoading.value = false; return@launch
                    }
                    // restore returns a Result, and fold sends it to exactly one branch. Both
                    // branches clear the loading flag so the button is enabled again.
                    vm.restore(inputStream, words).fold(
                        onSuccess = {
                            isLoading.value = false
                            navController.navigate(Screen.PinSetup.route) {
                                // If the PinSetup route is already on the back stack, it and
                                // everything above it are popped before the new entry is pushed,
                                // leaving a single copy.
                                popUpTo(Screen.PinSetup.route) { inclusive = true }
                            }
                        },
                        onFailure = {
                            isLoading.value = false
                            error.value = it.message ?: "Restore failed"
                            phraseInput.value = ""
                        }
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading.value
        ) {
            // The button's content switches on the same flag that disables it, so the spinner
            // shows only while a restore is in progress.
            if (isLoading.value) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    Text("Restoring...")
                }
            } else {
                Text("Restore")
            }
        }
    }
}
