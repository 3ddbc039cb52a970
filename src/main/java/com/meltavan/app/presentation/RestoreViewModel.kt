package com.meltavan.app.presentation

import androidx.lifecycle.ViewModel
import com.meltavan.app.recovery.IdentityRecoveryManager
import com.meltavan.core.crypto.RecoveryPhraseManager
import javax.inject.Inject

/**
 * Exposes the managers used by the identity restore flow.
 */
class RestoreViewModel @Inject constructor(
    val recoveryManager: IdentityRecoveryManager,
    val phraseManager: RecoveryPhraseManager
) : ViewModel()
