package com.meltavan.app

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

internal const val PIN = "135790"
internal const val DURESS_PIN = "246802"

/** Waits for [condition], running the main looper, where the view models' coroutines run and Robolectric runs only when idled. */
internal fun ComposeTestRule.until(ms: Long = 15_000, condition: () -> Boolean) =
    waitUntil(ms) { shadowOf(Looper.getMainLooper()).idle(); condition() }

/** Makes the device report strong biometrics or none; with them onboarding offers them before the recovery words. */
internal fun strongBiometrics(app: Context, available: Boolean = true) =
    Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
        setCanAuthenticate(available)
        setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

/** Walks a first start's onboarding from the name to the recovery words, skipping biometrics where offered. */
@OptIn(ExperimentalTestApi::class)
internal fun ComposeTestRule.onboardToRecoveryWords(biometrics: Boolean = true) {
    waitUntilExactlyOneExists(hasText("Welcome to MeltaVan"), 30_000)
    onNode(hasSetTextAction()).performTextInput("Alice")
    onNodeWithText("Get Started").performClick()
    for ((title, pin) in listOf("Create a PIN" to PIN, "Confirm your PIN" to PIN,
            "Create a Duress PIN" to DURESS_PIN, "Confirm Duress PIN" to DURESS_PIN)) {
        waitUntilExactlyOneExists(hasText(title), 30_000)
        onNode(hasSetTextAction()).performTextInput(pin)
        onNode(hasText("Next") or hasText("Finish Setup")).performClick()
    }
    if (biometrics) {
        waitUntilExactlyOneExists(hasText("Enable Biometrics?"), 30_000)
        onNodeWithText("Skip").performClick()
    }
    waitUntilExactlyOneExists(hasText("Save Your Recovery Phrase"), 30_000)
}
