package com.meltavan.app.ui.screens.settings

import androidx.compose.runtime.MutableState

/**
 * Cancels the phrase dialog and clears the entered phrase.
 */
internal class CancelPhraseDialogAction(
    private val showPhraseDialog: MutableState<Boolean>,
    private val phraseForExport: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        setShowPhraseDialog(showPhraseDialog, false)
        // These are the same steps as dismissing, so cancelling also throws away the typed words.
        setPhraseForExport(phraseForExport, "")
    }
}
