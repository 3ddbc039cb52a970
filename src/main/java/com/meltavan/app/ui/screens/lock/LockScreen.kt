/*
 * Renders a full-screen PIN lock that collects up to six digits from an on-screen numpad and
 * passes them to LockViewModel, with an optional strong-biometric shortcut. The view model's flows
 * drive the screen. A rise in attemptCount shows an error and shakes the dot row. A future
 * lockoutUntilMs disables every key and shows a ticking countdown. biometricsEnabled, together
 * with a device capability check, decides whether the fingerprint key and an automatic prompt
 * appear. Typed digits live only in remembered composable state, and launchBiometric reports
 * nothing back except success.
 */
package com.meltavan.app.ui.screens.lock

import androidx.activity.compose.BackHandler
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.meltavan.core.presentation.LockViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun LockScreen(viewModel: LockViewModel) {
    val lockoutUntil by viewModel.lockoutUntilMs.collectAsState()
    val attemptCount by viewModel.attemptCount.collectAsState()
    var enteredDigits by remember { mutableStateOf("") }
    var errorMsg by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The screen must be hosted in a FragmentActivity, which BiometricPrompt needs; any other host
    // makes this cast throw ClassCastException.
    val activity = context as FragmentActivity

    // Biometric availability check
    val biometricAvailable = remember {
        // The check runs once per composition lifetime because it sits in remember, so a change in
        // enrolment while the screen is shown is not picked up.
        BiometricManager.from(context)
            .canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            ) == BiometricManager.BIOMETRIC_SUCCESS
    }
    val biometricEnabled by viewModel.biometricsEnabled.collectAsState()
    val showBiometric = biometricAvailable && biometricEnabled

    // Shake animation for wrong PIN
    val shakeOffset = remember { Animatable(0f) }
    // Each step animates for 40 ms toward a shrinking offset, so the whole wobble takes about 280
    // ms and ends back at zero.
    suspend fun shake() {
        listOf(12f, -12f, 8f, -8f, 4f, -4f, 0f).forEach { target ->
            shakeOffset.animateTo(target, tween(40))
        }
    }

    // Auto-verify when 6 digits entered
    LaunchedEffect(enteredDigits) {
        // Clears the previous error as soon as the first new digit is typed, so the status line
        // returns to the prompt.
        if (enteredDigits.isNotEmpty()) errorMsg = null
        if (enteredDigits.length == 6) {
            val input = enteredDigits
            // Reset before submitting so the dots empty at once; the reset restarts this effect
            // with an empty string, which then does nothing.
            enteredDigits = ""
            viewModel.submitPin(input)
        }
    }

    // Shake on wrong PIN (attemptCount increments)
    val previousAttemptCount = remember { mutableIntStateOf(attemptCount) }
    // The stored count is seeded with the value at first composition, so an existing count does
    // not shake on entry; only a rise above the stored value counts as a new failure.
    LaunchedEffect(attemptCount) {
        if (attemptCount > previousAttemptCount.intValue) {
            previousAttemptCount.intValue = attemptCount
            // For example, attemptCount 9 gives "2 attempts remaining", 10 gives "1 attempt
            // remaining", and 11 or more gives just "Incorrect PIN.".
            val remaining = 11 - attemptCount
            errorMsg = if (remaining > 0) "Incorrect PIN. $remaining attempt${if (remaining == 1) "" else "s"} remaining." else "Incorrect PIN."
            // Launched in the composition scope rather than awaited here, so the animation is not
            // cancelled when this effect restarts on the next change.
            scope.launch { shake() }
        }
    }

    // Auto-launch biometric when lock screen opens
    LaunchedEffect(Unit) {
        // Runs only once per entry into composition, using showBiometric as it was at that moment.
        if (showBiometric) launchBiometric(activity, viewModel)
    }

    // Lockout countdown: the clock is read again every second while locked out, so the label ticks
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Keyed on lockoutUntil, so a new lockout restarts the loop; the loop ends once the deadline
    // passes, which flips isLockedOut back and re-enables the keys.
    LaunchedEffect(lockoutUntil) {
        now = System.currentTimeMillis()
        while (lockoutUntil > now) {
            delay(1_000L)
            now = System.currentTimeMillis()
        }
    }
    val isLockedOut = lockoutUntil > now
    val remainingMs = if (isLockedOut) lockoutUntil - now else 0L
    val remainMin = (remainingMs / 60000L)
    // Integer division truncates, so 125000 ms left shows "Try again in 2m 5s", 45000 ms shows
    // "Try again in 45s", and the last partial second shows "0s".
    val remainSec = (remainingMs % 60000L) / 1000L
    val lockoutLabel = if (remainMin > 0) "Try again in ${remainMin}m ${remainSec}s" else "Try again in ${remainSec}s"

    // Block back press
    BackHandler { }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            Modifier.fillMaxSize().padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Lock icon + title
            Icon(Icons.Default.Lock, null, Modifier.size(48.dp), MaterialTheme.colorScheme.primary)
            Spacer(Modifier.height(8.dp))
            Text("MeltaVan", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(40.dp))

            // PIN dots (6) with shake animation
            Row(
                Modifier.graphicsLayer { translationX = shakeOffset.value },
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A dot is filled for each digit typed so far, so the row never reveals the digits
                // themselves.
                repeat(6) { i ->
                    val filled = i < enteredDigits.length
                    Box(
                        Modifier.size(14.dp).background(
                            color = if (filled) MaterialTheme.colorScheme.primary
                                    else MaterialTheme.colorScheme.outlineVariant,
                            shape = CircleShape
                        )
                    )
                }
            }
            Spacer(Modifier.height(20.dp))

            // Status / error line
            Text(
                text = when {
                    // The lockout text takes priority over any wrong-PIN message while the
                    // deadline is in the future.
                    isLockedOut -> lockoutLabel
                    errorMsg != null -> errorMsg!!
                    else -> "Enter PIN"
                },
                color = if (isLockedOut || errorMsg != null) MaterialTheme.colorScheme.error
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(32.dp))

            // Numpad with clickable keys
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                for (row in listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"))) {
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                        for (digit in row) {
                            // Input is capped at six digits here as well, so extra taps in the
                            // same frame before the effect clears the entry are dropped.
                            NumpadKey(
                                label = digit,
                                enabled = !isLockedOut,
                                onClick = {
                                    if (enteredDigits.length < 6) enteredDigits += digit
                                }
                            )
                        }
                    }
                }
                // The bottom row keeps three 72 dp cells so it lines up with the digit rows above.
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                    // Backspace (left of 0)
                    NumpadKey(
                        label   = "⌫",
                        enabled = !isLockedOut,
                        onClick = { if (enteredDigits.isNotEmpty()) enteredDigits = enteredDigits.dropLast(1) }
                    )
                    NumpadKey(
                        label   = "0",
                        enabled = !isLockedOut,
                        onClick = { if (enteredDigits.length < 6) enteredDigits += "0" }
                    )
                    // Biometric shortcut / empty placeholder
                    if (showBiometric) {
                        // The prompt is launched directly from the click, with no separate state,
                        // so repeated taps each open a new prompt.
                        NumpadIconKey(
                            enabled = !isLockedOut,
                            onClick = { launchBiometric(activity, viewModel) }
                        )
                    } else {
                        // Placeholder to maintain grid symmetry
                        Spacer(Modifier.size(72.dp))
                    }
                }
            }
        }
    }
}

/**
 * Builds a fresh BiometricPrompt on each call and reports only a successful authentication to the
 * view model; errors and rejected scans leave the screen on PIN entry.
 */
private fun launchBiometric(activity: FragmentActivity, viewModel: LockViewModel) {
    // The main-thread executor delivers the callback on the UI thread, where the view model is
    // called.
    val executor = ContextCompat.getMainExecutor(activity)
    val callback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            viewModel.onBiometricSuccess()
        }
        // onAuthenticationError / onAuthenticationFailed: silently ignored;
        // user can retry with PIN or re-tap the biometric key.
    }
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle("MeltaVan")
        .setSubtitle("Confirm your identity to unlock")
        .setNegativeButtonText("Use PIN")
        .setAllowedAuthenticators(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        )
        .build()
    BiometricPrompt(activity, executor, callback).authenticate(promptInfo)
}

@Composable
private fun NumpadKey(label: String, enabled: Boolean, onClick: () -> Unit) {
    // A fixed 72 dp square with zero content padding keeps labels centred and matches the
    // placeholder Spacer used when biometrics are hidden.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.size(72.dp),
        enabled = enabled,
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(label, style = MaterialTheme.typography.headlineSmall)
    }
}

@Composable
private fun NumpadIconKey(enabled: Boolean, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.size(72.dp),
        enabled = enabled,
        contentPadding = PaddingValues(0.dp)
    ) {
        // Unlike the digit keys, this one carries a content description, because it shows an icon
        // instead of a text label.
        Icon(
            Icons.Default.Fingerprint,
            contentDescription = "Biometric",
            modifier = Modifier.size(28.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
