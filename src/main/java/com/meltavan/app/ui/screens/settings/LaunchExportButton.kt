/*
 * Draws the phrase dialog's Export text button. A click runs ExportWordsAction with the launcher
 * and the three shared states, so the staged words, the cleared phrase and the dialog visibility
 * are all updated by one action.
 */
package com.meltavan.app.ui.screens.settings

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Confirm button of the phrase dialog that starts the export.
 */
internal class LaunchExportButton(
    private val exportFileLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val phraseForExport: MutableState<String>,
    private val pendingExportWords: MutableState<List<String>>,
    private val showPhraseDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The action is built anew on each recomposition rather than remembered. Each instance
        // holds only the same launcher and state references, so every instance behaves alike.
        TextButton(
            onClick =
                ExportWordsAction(
                    exportFileLauncher,
                    phraseForExport,
                    pendingExportWords,
                    showPhraseDialog,
                ),
            content = { Text("Export") },
        )
    }
}
