/*
 * Runs when Export is pressed: it turns the typed phrase into a word list, stages that list for
 * ExportFileResultHandler, hides and clears the dialog, and then starts the file request.
 */
package com.meltavan.app.ui.screens.settings

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * Splits the entered phrase into words, closes the dialog and asks for an export file.
 */
internal class ExportWordsAction(
    private val exportFileLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val phraseForExport: MutableState<String>,
    private val pendingExportWords: MutableState<List<String>>,
    private val showPhraseDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Trimming before the split keeps outer spaces from producing empty words, so "  a  b "
        // becomes [a, b]. An empty phrase still yields a list holding one empty string.
        val words = getPhraseForExport(phraseForExport)
            .trim()
            .split(Regex("\\s+"))
        // The words are staged before the launch so that they are already in place when the result
        // handler reads them.
        setPendingExportWords(pendingExportWords, words)
        setShowPhraseDialog(showPhraseDialog, false)
        setPhraseForExport(phraseForExport, "")
        exportFileLauncher.launch("meltavan-backup.meltavan-backup")
    }
}
