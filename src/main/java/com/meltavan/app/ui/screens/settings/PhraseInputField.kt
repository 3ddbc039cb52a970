/*
 * Draws the phrase dialog body: a small hint in the theme's onSurfaceVariant color above a
 * full-width outlined text field bound to the shared phrase state. The field shows the state's
 * current value, and each edit goes through PhraseChangeHandler back into that state. As a result,
 * the text on screen is the same value that ExportWordsAction later splits.
 */
package com.meltavan.app.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Body of the phrase dialog: a hint and the phrase input.
 */
internal class PhraseInputField(
    private val phraseForExport: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // No word count is checked here. The 24 in the hint is display text only.
            Text(
                "Enter the 24 words shown to you during setup, in order, separated by spaces. Example: word1 word2 word3 …",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // Setting minLines to 3 leaves room for a long phrase to wrap.
            OutlinedTextField(
                value = getPhraseForExport(phraseForExport),
                onValueChange =
                    remember(phraseForExport) {
                        // The remember call is keyed on the state, so one handler is reused across
                        // recompositions while the same state object is passed.
                        PhraseChangeHandler(
                            phraseForExport,
                        )
                    },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Recovery phrase") },
                minLines = 3,
            )
        }
    }
}
