package com.meltavan.app.ui.screens.settings

import androidx.compose.runtime.MutableState

/**
 * Stores the phrase typed into the dialog.
 */
internal class PhraseChangeHandler(
    private val phraseForExport: MutableState<String>,
) : (String) -> Unit {
    /**
     * Every edit is stored as typed; splitting into words happens only at export.
     */
    override fun invoke(phrase: String) = setPhraseForExport(phraseForExport, phrase)
}
