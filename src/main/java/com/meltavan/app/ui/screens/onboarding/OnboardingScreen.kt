/*
 * Runs first-run setup as one composable whose visible screen is chosen by a remembered
 * OnboardingStep value, with each button handler moving that value forward or back. The
 * display-name step calls authViewModel.createIdentity, and an effect watching authState moves to
 * PIN creation once the state becomes Authenticated. The four PIN steps reuse PinSetupStep and
 * keep the digits in local state until both the main and duress PINs are confirmed. The digits
 * then go to lockViewModel and are cleared. An optional BiometricPrompt follows, and the last step
 * lists the phrase from onboardingViewModel and navigates to "messages", clearing the back stack.
 */
package com.meltavan.app.ui.screens.onboarding

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.meltavan.app.presentation.OnboardingViewModel
import com.meltavan.core.presentation.AuthState
import com.meltavan.core.presentation.AuthViewModel
import com.meltavan.core.presentation.LockViewModel

/**
 * Onboarding flow:
 * 1. Enter a display name and create an identity.
 * 2. Choose a 6-digit PIN and a separate 6-digit duress PIN, each confirmed.
 * 3. Optionally enable biometrics, then save the recovery phrase.
 */
@Composable
fun OnboardingScreen(
    navController: NavHostController,
    authViewModel: AuthViewModel = hiltViewModel(),
    lockViewModel: LockViewModel = hiltViewModel(),
    isDuressMode: Boolean = false,
    startAtPinSetup: Boolean = false,
) {
    // These three flows come from authViewModel and are only read here; the display-name step uses
    // isLoading and error, and the authState effect below uses the state to leave that step.
    val authState by authViewModel.authState.collectAsState()
    val isLoading by authViewModel.isLoading.collectAsState()
    val error by authViewModel.error.collectAsState()

    // When startAtPinSetup is true, the flow skips identity creation, and the authState effect
    // never fires because it only acts while the step is DISPLAY_NAME.
    var step by remember { mutableStateOf(if (startAtPinSetup) OnboardingStep.CREATE_PIN else OnboardingStep.DISPLAY_NAME) }
    var displayName by remember { mutableStateOf("") }
    // The raw PIN strings live only in this composable's remembered state and are emptied once
    // they have been passed to lockViewModel.
    var pin by remember { mutableStateOf("") }
    var pinConfirm by remember { mutableStateOf("") }
    var duressPin by remember { mutableStateOf("") }
    var duressPinConfirm by remember { mutableStateOf("") }
    // Holds one message shared by all four PIN steps, so a mismatch found on a confirm step is
    // still shown after moving back to the create step.
    var stepError by remember { mutableStateOf<String?>(null) }

    val context = LocalContext.current
    // Checked once on first composition and then reused; only strong biometrics count, matching
    // the authenticators the prompt below allows.
    val biometricAvailable = remember {
        BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS
    }

    // Recovery phrase shown after onboarding completes
    val onboardingViewModel: OnboardingViewModel = hiltViewModel()
    // Generated once when the screen is first composed and kept across recompositions, so the
    // words shown on the last step stay the same while the user copies them.
    val recoveryPhrase = remember { onboardingViewModel.phraseManager.generatePhrase() }

    var navigateToMessages by remember { mutableStateOf(false) }
    // Keyed on the flag, so the effect restarts when Continue sets it to true and then navigates;
    // the initial run with false does nothing.
    LaunchedEffect(navigateToMessages) {
        if (navigateToMessages) {
            navController.navigate("messages") {
                // popUpTo(0) with inclusive removes every entry under the new destination, so
                // pressing Back from messages cannot return to onboarding.
                popUpTo(0) { inclusive = true }
            }
        }
    }

    // Remembered once, yet it still drives the UI, because assigning step writes the remembered
    // MutableState behind the delegate and triggers recomposition.
    val biometricCallback = remember {
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                lockViewModel.setBiometricsEnabled(true)
                step = OnboardingStep.RECOVERY_PHRASE
            }
            /**
             * Any error, including the user pressing the negative "Skip" button, leaves biometrics
             * off and still moves on to the recovery phrase.
             */
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // Skip biometrics if user cancels or error
                step = OnboardingStep.RECOVERY_PHRASE
            }
        }
    }

    // The negative button text is required when only BIOMETRIC_STRONG is allowed, because
    // device-credential fallback is not part of this prompt.
    val promptInfo = remember {
        BiometricPrompt.PromptInfo.Builder()
            .setTitle("Enable Biometric Unlock")
            .setSubtitle("Confirm to enable fingerprint/face unlock")
            .setNegativeButtonText("Skip")
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
    }

    // Restarts whenever authState changes; if the state is already Authenticated on first
    // composition, the name step is passed over at once.
    LaunchedEffect(authState) {
        if (authState is AuthState.Authenticated && step == OnboardingStep.DISPLAY_NAME) {
            step = OnboardingStep.CREATE_PIN
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically)
    ) {
        Box(
            modifier = Modifier
                .size(96.dp)
                .background(MaterialTheme.colorScheme.primaryContainer, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }

        when (step) {
            OnboardingStep.DISPLAY_NAME -> {
                Text("Welcome to MeltaVan", style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text("Private, encrypted messaging.\nYour keys never leave this device.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                // Input longer than 64 characters is cut rather than rejected, so pasting 100
                // characters keeps the first 64.
                OutlinedTextField(value = displayName, onValueChange = { displayName = it.take(64) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Display name") },
                    placeholder = { Text("How others will see you") },
                    isError = error != null, singleLine = true)
                error?.let { Text(it, color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall) }
                // Stays disabled while the name is blank or creation is running, so a second tap
                // cannot start another createIdentity call during loading.
                Button(
                    onClick = { authViewModel.createIdentity(displayName) },
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    enabled = displayName.isNotBlank() && !isLoading
                ) {
                    if (isLoading) CircularProgressIndicator(Modifier.size(20.dp),
                        color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp)
                    else Text("Get Started", style = MaterialTheme.typography.titleMedium)
                }
                TextButton(onClick = { navController.navigate("restore") }) {
                    Text("Restore")
                }
                Text("A device keypair is generated in your Secure Enclave.\nNo account, no server, no data collected.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center)
            }

            OnboardingStep.CREATE_PIN -> {
                // The step advances only when exactly six digits are present, because the Next
                // button is disabled otherwise.
                PinSetupStep(
                    title = "Create a PIN",
                    subtitle = "Choose a 6-digit PIN to lock the app.",
                    pinValue = pin,
                    onPinChange = { if (it.length <= 6 && it.all(Char::isDigit)) pin = it },
                    error = stepError,
                    buttonLabel = "Next",
                    buttonEnabled = pin.length == 6,
                    onNext = {
                        stepError = null
                        step = OnboardingStep.CONFIRM_PIN
                    }
                )
            }

            OnboardingStep.CONFIRM_PIN -> {
                // Confirmation writes to a separate field so the first entry can be compared with
                // it when Next is pressed.
                PinSetupStep(
                    title = "Confirm your PIN",
                    subtitle = "Enter the same 6-digit PIN again.",
                    pinValue = pinConfirm,
                    onPinChange = { if (it.length <= 6 && it.all(Char::isDigit)) pinConfirm = it },
                    error = stepError,
                    buttonLabel = "Next",
                    buttonEnabled = pinConfirm.length == 6,
                    onNext = {
                        if (pin != pinConfirm) {
                            // On a mismatch, both entries are wiped and the flow goes back to
                            // CREATE_PIN, where stepError appears under the empty field.
                            stepError = "PINs do not match. Start over."
                            pin = ""; pinConfirm = ""
                            step = OnboardingStep.CREATE_PIN
                        } else {
                            stepError = null
                            // stepError is cleared on success so the duress step does not open
                            // with a stale message.
                            step = OnboardingStep.CREATE_DURESS_PIN
                        }
                    }
                )
            }

            // Uses the same six-digit input rule as the main PIN, but adds a check against the
            // confirmed main PIN.
            OnboardingStep.CREATE_DURESS_PIN -> {
                PinSetupStep(
                    title = "Create a Duress PIN",
                    subtitle = "A second PIN that opens a limited view — use it if you're pressured to unlock your phone. Must differ from your main PIN.",
                    pinValue = duressPin,
                    onPinChange = { if (it.length <= 6 && it.all(Char::isDigit)) duressPin = it },
                    error = stepError,
                    buttonLabel = "Next",
                    buttonEnabled = duressPin.length == 6,
                    onNext = {
                        if (duressPin == pin) {
                            // The flow stays on this step with only the duress entry cleared; the
                            // confirmed main PIN is kept.
                            stepError = "Duress PIN must differ from your main PIN."
                            duressPin = ""
                        } else {
                            stepError = null
                            step = OnboardingStep.CONFIRM_DURESS_PIN
                        }
                    }
                )
            }

            OnboardingStep.CONFIRM_DURESS_PIN -> {
                // Only a mismatch between the two duress entries sends the user back, and it
                // restarts duress entry without touching the main PIN.
                PinSetupStep(
                    title = "Confirm Duress PIN",
                    subtitle = "Enter the same duress PIN again.",
                    pinValue = duressPinConfirm,
                    onPinChange = { if (it.length <= 6 && it.all(Char::isDigit)) duressPinConfirm = it },
                    error = stepError,
                    buttonLabel = "Finish Setup",
                    buttonEnabled = duressPinConfirm.length == 6,
                    onNext = {
                        if (duressPin != duressPinConfirm) {
                            stepError = "PINs do not match. Start over."
                            duressPin = ""; duressPinConfirm = ""
                            step = OnboardingStep.CREATE_DURESS_PIN
                        } else {
                            stepError = null
                            // Both PINs reach lockViewModel only here, after each has been
                            // confirmed and the duress PIN has been shown to differ from the main
                            // one.
                            lockViewModel.setupPin(pin)
                            lockViewModel.setupDuressPin(duressPin)
                            // All four strings are emptied right after the hand-off, so none of
                            // the digits stay in this screen's state during the later steps.
                            pin = ""; pinConfirm = ""
                            duressPin = ""; duressPinConfirm = ""
                            // Without strong biometrics, the biometrics step is skipped and the
                            // recovery phrase is shown next.
                            step = if (biometricAvailable) OnboardingStep.BIOMETRICS else OnboardingStep.RECOVERY_PHRASE
                        }
                    }
                )
            }

            // This step is reached only when biometricAvailable was true at the time the duress
            // PIN was confirmed.
            OnboardingStep.BIOMETRICS -> {
                Text(
                    text = "Enable Biometrics?",
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "Use fingerprint or face unlock for quick access. You can always use your PIN instead.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center
                )
                // BiometricPrompt needs a FragmentActivity; if the context is not one, the click
                // returns early and the user stays here until they choose Skip.
                Button(
                    onClick = {
                        val activity = context as? FragmentActivity ?: return@Button
                        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), biometricCallback)
                            .authenticate(promptInfo)
                    },
                    modifier = Modifier.fillMaxWidth().height(52.dp)
                ) {
                    Text("Enable Biometrics")
                }
                // Skipping never calls setBiometricsEnabled, so biometrics stay in whatever state
                // lockViewModel already holds.
                OutlinedButton(
                    onClick = {
                        step = OnboardingStep.RECOVERY_PHRASE
                    },
                    modifier = Modifier.fillMaxWidth().height(52.dp)
                ) {
                    Text("Skip")
                }
            }

            OnboardingStep.RECOVERY_PHRASE -> {
                // Scrolls vertically so a long phrase stays reachable on short screens, while the
                // outer column keeps the lock icon above it.
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text("Save Your Recovery Phrase", style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold)
                    Text("Write down these 24 words in order and store them somewhere safe. " +
                        "You will need them to recover your identity if you lose your device.",
                        style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                    // Show phrase in rows of four words
                    recoveryPhrase.chunked(4).forEach { rowWords ->
                        Row(modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top) {
                            // Each word gets equal weight and a single unwrapped line, so the
                            // columns line up from row to row and a long word is cut off instead
                            // of wrapping.
                            rowWords.forEach { word ->
                                Text(word, modifier = Modifier.weight(1f),
                                    fontWeight = FontWeight.Medium,
                                    softWrap = false, maxLines = 1,
                                    style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                    Spacer(Modifier.height(24.dp))
                    // Sets the flag instead of navigating directly, which leaves the navigation
                    // call to the LaunchedEffect keyed on that flag.
                    Button(onClick = { navigateToMessages = true }, modifier = Modifier.fillMaxWidth()) {
                        Text("Continue")
                    }
                }
            }
        }
    }
}

/**
 * Draws one PIN entry step from the values it is passed and keeps no PIN state of its own, so the
 * caller's onPinChange decides which edits are accepted and onNext decides where to go.
 */
@Composable
private fun PinSetupStep(
    title: String,
    subtitle: String,
    pinValue: String,
    onPinChange: (String) -> Unit,
    error: String?,
    buttonLabel: String,
    buttonEnabled: Boolean,
    onNext: () -> Unit,
) {
    // Remembered so the same requester stays attached to the text field through recomposition; the
    // focus request below depends on that link.
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // Focus the PIN field and open the keyboard when the step appears
    LaunchedEffect(Unit) {
        // Each step is a different when branch, so moving to a new step composes this function
        // anew and the effect runs again, refocusing the field on every PIN step.
        focusRequester.requestFocus()
        // The keyboard controller can be null, in which case focus is still requested but the
        // keyboard is not opened explicitly.
        keyboard?.show()
    }

    Text(
        text = title,
        style = MaterialTheme.typography.headlineSmall,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
    Text(
        text = subtitle,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center
    )

    // The NumberPassword keyboard and PasswordVisualTransformation only affect input and display;
    // the digit and length limits come from onPinChange.
    OutlinedTextField(
        value = pinValue,
        onValueChange = onPinChange,
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        label = { Text("PIN") },
        placeholder = { Text("6 digits") },
        isError = error != null,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
    )
    // The same error string also turns the field red through isError, so the message and the
    // highlight appear and clear together.
    error?.let {
        Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
    // Enabling is decided entirely by the caller, which on every step here means the field holds
    // exactly six digits.
    Button(
        onClick = onNext,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        enabled = buttonEnabled
    ) {
        Text(buttonLabel, style = MaterialTheme.typography.titleMedium)
    }
}
