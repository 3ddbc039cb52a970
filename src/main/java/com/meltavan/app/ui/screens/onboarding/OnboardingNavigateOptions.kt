package com.meltavan.app.ui.screens.onboarding

import androidx.navigation.NavOptionsBuilder

/**
 * Clears the whole back stack (destination id 0, inclusive) when leaving onboarding.
 */
internal object OnboardingNavigateOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // This leaves no onboarding screen for the back button to return to.
        navigate.popUpTo(0, OnboardingPopUpToInclusive)
    }
}
