/*
 * Receives the Uri result of the export file request and, when it is not null, passes the words
 * staged by ExportWordsAction and the content resolver to the view model's exportToUri, then
 * empties the staged list.
 */
package com.meltavan.app.ui.screens.settings

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.meltavan.app.presentation.BackupSettingsViewModel

/**
 * Writes the pending words to the chosen file and then clears them.
 */
internal class ExportFileResultHandler(
    private val backupVm: BackupSettingsViewModel,
    private val context: Context,
    private val pendingExportWords: MutableState<List<String>>,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // On a null Uri nothing is written and the staged words stay as they were.
        if (uri != null) {
            val words = getPendingExportWords(pendingExportWords)
            backupVm.exportToUri(uri, words, context.contentResolver)
            setPendingExportWords(pendingExportWords, emptyList())
        }
    }
}
