package com.meltavan.app.presentation

import androidx.lifecycle.ViewModel
import com.meltavan.app.recovery.IdentityRecoveryManager
import com.meltavan.core.crypto.RecoveryPhraseManager
import com.meltavan.core.data.model.RecoveryBundle
import java.io.InputStream
import javax.inject.Inject

/**
 * Exposes the managers used by the identity restore flow.
 */
class RestoreViewModel @Inject constructor(
    val recoveryManager: IdentityRecoveryManager,
    val phraseManager: RecoveryPhraseManager
) : ViewModel() {

    /** Restores the identity from a backup file and its 24 recovery words. */
    suspend fun restore(input: InputStream, words: List<String>): Result<RecoveryBundle> =
        recoveryManager.restoreFromStream(input, words)
}
