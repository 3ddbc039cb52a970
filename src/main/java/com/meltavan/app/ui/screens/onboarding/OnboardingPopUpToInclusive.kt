package com.meltavan.app.ui.screens.onboarding

import androidx.navigation.PopUpToBuilder

/**
 * Makes a popUpTo call also remove the target destination itself.
 */
internal object OnboardingPopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        // Without this, the destination passed to popUpTo stays on the back stack beneath the new
        // one.
        popUpTo.inclusive = true
    }
}
