package com.meltavan.app.ui.screens.settings

import androidx.compose.runtime.MutableState

/**
 * Cancels the phrase dialog and clears the entered phrase.
 */
internal class CancelPhraseDialogAction(
    private val showPhraseDialogDelegate: MutableState<Boolean>,
    private val phraseForExportDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        setShowPhraseDialog(showPhraseDialogDelegate, false)
        // These are the same steps as dismissing, so cancelling also throws away the typed words.
        setPhraseForExport(phraseForExportDelegate, "")
    }
}
