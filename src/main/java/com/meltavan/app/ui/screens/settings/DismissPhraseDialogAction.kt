package com.meltavan.app.ui.screens.settings

import androidx.compose.runtime.MutableState

/**
 * Closes the phrase dialog and clears the entered phrase.
 */
internal class DismissPhraseDialogAction(
    private val showPhraseDialog: MutableState<Boolean>,
    private val phraseForExport: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        setShowPhraseDialog(showPhraseDialog, false)
        // Clearing the phrase means the dialog opens empty next time instead of showing the old
        // words.
        setPhraseForExport(phraseForExport, "")
    }
}
