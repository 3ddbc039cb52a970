package com.meltavan.app.ui.screens.settings

import androidx.compose.runtime.MutableState

/**
 * Closes the phrase dialog and clears the entered phrase.
 */
internal class DismissPhraseDialogAction(
    private val showPhraseDialogDelegate: MutableState<Boolean>,
    private val phraseForExportDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        setShowPhraseDialog(showPhraseDialogDelegate, false)
        // Clearing the phrase means the dialog opens empty next time instead of showing the old
        // words.
        setPhraseForExport(phraseForExportDelegate, "")
    }
}
