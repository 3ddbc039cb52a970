package com.meltavan.app.presentation

import androidx.lifecycle.ViewModel

import com.meltavan.core.crypto.RecoveryPhraseManager

import javax.inject.Inject

/**
 * ViewModel for the onboarding flow.
 * Exposes the recovery phrase manager.
 */
class OnboardingViewModel @Inject constructor(
    val phraseManager: RecoveryPhraseManager
) : ViewModel()
