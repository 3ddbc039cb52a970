/*
 * Drives the real MainActivity through ActivityScenario and Compose test finders. Onboarding sets
 * a PIN and a duress PIN, and later launches meet the lock screen, where the entered PIN decides
 * the lock state read back from LockViewModel. App storage survives between tests, so @Before
 * clears the identity, and every test that needs a user onboards first. Waits are long because PIN
 * hashing and the view models' coroutines finish asynchronously, and the main looper only advances
 * when idled or waited on.
 */
package com.meltavan.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.meltavan.app.invite.InviteLinkHandler
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.preferences.AppTheme
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.presentation.FriendViewModel
import com.meltavan.core.presentation.LockViewModel
import com.meltavan.core.security.LockState
import com.meltavan.core.security.PinResult
import java.io.FileNotFoundException
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app as it starts: MainActivity under the manifest's application, driven through its screens. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {

    /**
     * An empty rule, because each test starts its own activity through launch. The rule only finds
     * and waits on that activity's Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MeltaVanApplication>()

    /** Robolectric keeps the class loader, and with it the identity DataStore, from the previous test. */
    @Before
    fun noIdentity() = runBlocking { UserIdentityRepository(app, PostQuantumCrypto()).clearIdentity() }

    /**
     * With no argument it is a plain launcher start; the invite test passes a VIEW intent carrying
     * a link.
     */
    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) =
        ActivityScenario.launch<MainActivity>(intent)

    private fun waitFor(text: String) = compose.waitUntilExactlyOneExists(hasText(text), 30_000)

    /**
     * Clicks the on-screen key labelled with each digit in turn, so the lock keypad must show one
     * node per digit text.
     */
    private fun enterPin(pin: String) = pin.forEach { compose.onNodeWithText(it.toString()).performClick() }

    /**
     * onActivity runs its block on the main thread before returning, so the lateinit is set when
     * it is read. ViewModelProvider on the activity returns the same instance the screens use.
     */
    private fun lockViewModel(scenario: ActivityScenario<MainActivity>): LockViewModel {
        lateinit var viewModel: LockViewModel
        scenario.onActivity { viewModel = ViewModelProvider(it)[LockViewModel::class.java] }
        return viewModel
    }

    /** First start, on a device with strong biometrics unless told: onboarding from the name to the recovery words. */
    private fun onboard(biometrics: Boolean = true) {
        // Set before launch, because it decides whether onboarding asks about biometrics at all.
        strongBiometrics(app, biometrics)
        launch().use {
            compose.onboardToRecoveryWords(biometrics)
            // Exactly 24 nodes must match the word matcher, one per recovery word.
            compose.onAllNodes(word).assertCountEquals(24)
            compose.onNodeWithText("Continue").performClick()
            // The empty messages screen marks onboarding as done.
            waitFor("No conversations yet")
            val lock = lockViewModel(it)
            assertEquals(LockState.Unlocked, lock.lockState.value)
            // The PINs are hashed in the background: a restart before they are stored would find none.
            compose.waitUntil(60_000) { lock.lockRepo.isPinSetup() && lock.lockRepo.verifyPin(DURESS_PIN) == PinResult.Duress }
        }
    }

    @Test
    fun firstStartWithoutStrongBiometricsShowsTheRecoveryWordsBeforeTheMessagesScreen() {
        // The whole check lies in onboard; with biometrics off, its walk expects no biometrics
        // question.
        onboard(biometrics = false)
    }

    @Test
    fun aRestartShowsTheLockScreenAndThePinUnlocks() {
        onboard()
        launch().use {
            // Only a new launch after onboarding shows the lock screen. The PIN makes the lock
            // screen text disappear and leaves the state Unlocked.
            waitFor("Enter PIN")
            enterPin(PIN)
            compose.waitUntilDoesNotExist(hasText("Enter PIN"), 10_000)
            assertEquals(LockState.Unlocked, lockViewModel(it).lockState.value)
        }
    }

    @Test
    fun theDuressPinOpensTheDuressMode() {
        onboard()
        launch().use {
            waitFor("Enter PIN")
            enterPin(DURESS_PIN)
            compose.waitUntilDoesNotExist(hasText("Enter PIN"), 10_000)
            // The duress PIN also leaves the lock screen, but sets DuressMode instead of Unlocked.
            assertEquals(LockState.DuressMode, lockViewModel(it).lockState.value)
        }
    }

    @Test
    fun elevenWrongPinsWipeAndShowOnboarding() {
        onboard()
        // The same preferences file the lock code keeps its lockout end time in; the loop below
        // writes that value directly.
        val lockPrefs = app.getSharedPreferences("app_lock", Context.MODE_PRIVATE)
        launch().use {
            val viewModel = lockViewModel(it)
            // The wipe event is collected where it is emitted under Compose's test dispatcher, and the navigation it
            // leads to must run on the main thread: the PINs are checked there.
            viewModel.ioDispatcher = Dispatchers.Main
            // 000000 is neither PIN, so each of the 11 entries counts as a failure. Each pass
            // waits for attemptCount to reach the pass number before the next entry.
            for (attempt in 1..11) {
                waitFor("MeltaVan")
                // The lockout has run out; the countdown sees it on its next tick.
                lockPrefs.edit().putLong("lockout_until_ms", 0L).commit()
                // idleFor moves Robolectric's clock and runs what falls due, so the tick happens
                // without a real one-second wait.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                enterPin("000000")
                compose.until(10_000) { viewModel.attemptCount.value == attempt }
            }
            // The onboarding welcome after the eleventh failure shows that the wipe happened.
            waitFor("Welcome to MeltaVan")
        }
    }

    @Test
    fun theDarkThemeSettingGivesTheDarkScheme() {
        // Stored before launch, so the first frame already uses the dark setting. With no
        // identity, the welcome screen is what gets drawn.
        runBlocking { app.userSettingsRepository.setTheme(AppTheme.DARK) }
        launch().use { scenario ->
            waitFor("Welcome to MeltaVan")
            scenario.onActivity {
                val view = it.window.decorView
                // Draws the decor view into a bitmap and samples the pixel one in from the left
                // and two up from the bottom, which must equal the dark scheme's background.
                // NATIVE graphics mode makes the drawing yield real pixels.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                assertEquals(darkColorScheme().background.toArgb(), bitmap.getPixel(1, view.height - 2))
            }
        }
    }

    @Test
    fun anInviteLinkShowsTheConfirmDialogOnceUnlockedAndStoresTheFriend() {
        onboard()
        // The link carries the friend's id, name, onion address and key, and arrives as the
        // launching intent while the app is locked.
        val link = InviteLinkHandler.buildInviteUrl("bob-id", "Bob", "bobexample.onion", "bob-public-key")
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java)).use { scenario ->
            waitFor("Enter PIN")
            // The confirm dialog must not appear before the PIN is entered.
            compose.onNodeWithText("Add this contact?").assertDoesNotExist()
            enterPin(PIN)
            waitFor("Add this contact?")
            compose.onNodeWithText("Connect").performClick()
            lateinit var friends: FriendViewModel
            scenario.onActivity { friends = ViewModelProvider(it)[FriendViewModel::class.java] }
            // The friend must be stored with the id and address taken from the link.
            compose.until(10_000) { friends.friends.value.any { it.id == "bob-id" && it.onionAddress == "bobexample.onion" } }
            compose.onNodeWithText("Add this contact?").assertDoesNotExist()
        }
    }

    @Test
    fun aBackupFileThatCanNoLongerBeReadIsReportedOnRestore() {
        val uri = Uri.parse("content://documents/deleted-backup")
        // Every read of this uri throws, as for a document deleted after it was picked.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { throw FileNotFoundException("deleted") }
        launch().use { scenario ->
            waitFor("Welcome to MeltaVan")
            compose.onNodeWithText("Restore").performClick()
            compose.onNodeWithText("Select backup file").performClick()
            scenario.onActivity {
                // Plays the document picker: the pending start-for-result is answered with the
                // uri.
                val request = shadowOf(it).nextStartedActivityForResult
                shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
            }
            // A 24-word phrase fills the field so Restore can be pressed; the message expected
            // afterwards is the file read error.
            compose.onNode(hasSetTextAction()).performTextInput(List(24) { "abandon" }.joinToString(" "))
            compose.onNodeWithText("Restore").performClick()
            waitFor("Cannot read file")
        }
    }

    /**
     * word matches a node whose Text holds exactly one entry made only of a to z. Text with
     * spaces, capitals or digits, such as headings or buttons, doesn't count.
     */
    private companion object {
        /** A recovery word: one node whose whole text is a lower-case word. */
        val word = SemanticsMatcher("a recovery word") { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text?.matches(Regex("[a-z]+")) == true
        }
    }
}
