/*
 * Lists the onboarding steps; declaration order gives ordinals DISPLAY_NAME 0 through
 * RECOVERY_PHRASE 6.
 */
package com.meltavan.app.ui.screens.onboarding

internal enum class OnboardingStep {
    DISPLAY_NAME,
    CREATE_PIN,
    CONFIRM_PIN,
    CREATE_DURESS_PIN,
    CONFIRM_DURESS_PIN,
    BIOMETRICS,
    RECOVERY_PHRASE
}
