/*
 * Draws the phrase dialog's Cancel text button. A click runs CancelPhraseDialogAction, which hides
 * the dialog and empties the phrase state, so the next time the dialog opens it starts blank.
 */
package com.meltavan.app.ui.screens.settings

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Dismiss button of the phrase dialog.
 */
internal class CancelPhraseButton(
    private val showPhraseDialog: MutableState<Boolean>,
    private val phraseForExport: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick =
                remember(
                    showPhraseDialog,
                    phraseForExport,
                ) {
                    // The remember call is keyed on both states, so one action instance is kept
                    // across recompositions and a new one is built only when a different state
                    // object is passed.
                    CancelPhraseDialogAction(
                        showPhraseDialog,
                        phraseForExport,
                    )
                },
            content = { Text("Cancel") },
        )
    }
}
