/*
 * Drives the real MainActivity under Robolectric, through its PIN lock and into the settings tab,
 * and checks four results. The chosen theme and discovery mode survive a relaunch. A saved name
 * reaches a friend request caught by a local TCP transport. A backup export reports a revoked
 * document and then succeeds on the next one, and RestoreViewModel accepts the bytes. An RSS feed
 * added by URL shows the item served by a local HttpServer. Every test relies on identityWithPin
 * having stored an identity and PIN before launch and on openSettings for unlocking. Screens are
 * found by their visible texts, so renaming a label in the app breaks the matching lookup.
 */
package com.meltavan.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.meltavan.StartedServices
import com.meltavan.app.presentation.P2PViewModel
import com.meltavan.app.presentation.RestoreViewModel
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.crypto.RecoveryPhraseManager_Factory
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.security.AppLockRepository_Factory
import com.meltavan.core.security.MessageEncryptionKeyManagerImpl_Factory
import com.meltavan.core.security.MessageKeyHolder_Factory
import com.meltavan.network.data.transport.TcpMessageTransport_Factory
import com.meltavan.network.domain.model.NetworkPeer
import com.meltavan.network.tor.TorManager_Factory
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The settings screen, its backup export and the RSS feeds screen, reached through the started app. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreensTest {

    /**
     * An empty rule hosts no content of its own; it attaches to whatever composition the launched
     * ActivityScenario creates, so each test starts MainActivity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The same application context is used by the setup repositories and by every activity
     * launched from it.
     */
    private val app = ApplicationProvider.getApplicationContext<MeltaVanApplication>()

    /** An identity with a PIN, as onboarding leaves it. */
    @Before
    fun identityWithPin() = runBlocking {
        // getOrThrow turns a failed Result into an exception, so a broken setup fails here instead
        // of surfacing later as a timeout on the lock screen.
        UserIdentityRepository(app, PostQuantumCrypto()).createIdentity("Ada").getOrThrow()
        // The PIN stored here is the one openSettings later types on the keypad, one digit at a
        // time.
        AppLockRepository_Factory.newInstance(app).setupPin(PIN)
        // The key manager is initialised with the same PIN as setupPin, and this is the last setup
        // step.
        MessageEncryptionKeyManagerImpl_Factory.newInstance(app, MessageKeyHolder_Factory.newInstance()).initializeOnFirstPin(PIN).getOrThrow()
    }

    /**
     * Waits up to 30 seconds for exactly one matching node. Two matching nodes keep the wait going
     * until the timeout, just as none would, so any text passed here must be unique on screen.
     */
    private fun waitFor(text: String) = compose.waitUntilExactlyOneExists(hasText(text), 30_000)

    /** Starts the app, unlocks it and opens the settings tab. */
    private fun openSettings(): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).also {
            // Each launch stops at the PIN prompt. Each character of PIN is clicked as a separate
            // keypad node found by its text.
            waitFor("Enter PIN")
            PIN.forEach { digit -> compose.onNodeWithText(digit.toString()).performClick() }
            // Waiting for the prompt to disappear confirms the unlock went through before the
            // Settings tab is clicked.
            compose.waitUntilDoesNotExist(hasText("Enter PIN"), 30_000)
            // The bottom-bar tab is found by its label.
            compose.onNodeWithText("Settings").performClick()
            // Privacy Mode marks that the settings tab has rendered.
            waitFor("Privacy Mode")
        }

    /**
     * Text-input nodes inside any dialog, indexed in semantics-tree order. For example, index 0 is
     * the phrase field of the backup dialog, or the name field of the feed dialog.
     */
    private fun dialogField(index: Int) =
        compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[index]

    /**
     * Closing the first scenario ends its activity, so the second launch checks the choices in a
     * fresh activity behind a fresh unlock.
     */
    @Test
    fun themeAndDiscoveryModeChosenInSettingsAreKept() {
        openSettings().use {
            // Dark is clicked without scrolling; Manual needs performScrollTo because it sits
            // lower in the settings list.
            compose.onNodeWithText("Dark").performClick()
            compose.onNodeWithText("Manual").performScrollTo().performClick()
            // assertIsSelected throws until the click has been applied, so runCatching turns it
            // into a polling condition for the 10-second waitUntil.
            compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Manual").assertIsSelected() }.isSuccess }
        }
        openSettings().use {
            // Once Dark shows as selected, the stored choices have loaded, and Manual is then
            // checked only once.
            compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Dark").assertIsSelected() }.isSuccess }
            compose.onNodeWithText("Manual").performScrollTo().assertIsSelected()
        }
    }

    /**
     * A separate transport with its own server plays Bob and receives what the app sends.
     */
    @Test
    fun aNameSavedInSettingsIsTheNameInTheNextFriendRequest() {
        val friend = TcpMessageTransport_Factory.newInstance()
        // UNDISPATCHED subscribes to incomingMessages before the server starts, so the first
        // message cannot be missed. The result is a pair whose second part holds the payload
        // bytes.
        val request = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { friend.incomingMessages.first() }
        // startServer returns the bound port, which becomes Bob's port in the NetworkPeer below.
        val port = runBlocking { friend.startServer().getOrThrow() }
        openSettings().use { scenario ->
            compose.onNode(hasSetTextAction()).performTextReplacement("Alice Cooper")
            compose.onNodeWithText("Save").performClick()
            // Save is enabled while the stored name differs, and the identity is written first.
            compose.until { runCatching { compose.onNodeWithText("Save").assertIsNotEnabled() }.isSuccess }
            // The request goes through the activity's own P2PViewModel, so the name it sends is
            // whatever that view model holds after the save, not one passed in by the test.
            scenario.onActivity { ViewModelProvider(it)[P2PViewModel::class.java]
                .sendFriendRequest(NetworkPeer("bob-id", "Bob", "127.0.0.1", port)) }
            // The completion of the IO coroutine is polled, so the UI keeps running while the
            // request travels over TCP.
            compose.until { request.isCompleted }
            // The payload is decoded as bare JSON with no envelope unwrapping, and its senderName
            // must equal the replacement text.
            assertEquals("Alice Cooper", JSONObject(String(runBlocking { request.await() }.second)).getString("senderName"))
        }
        // Bob's server is stopped only after the activity has closed.
        runBlocking { friend.stopServer() }
    }

    /**
     * The backup round trip goes through the real dialog and the document picker result, then
     * hands the captured bytes to the activity's RestoreViewModel.
     */
    @Test
    fun backupExportedFromSettingsIsAcceptedByRestore() {
        // The backup holds the onion key, which Tor makes on its first start.
        runBlocking {
            // TorManager.start runs on IO while runNext is called on this thread. getOrThrow fails
            // the test if start returned a failure.
            val started = async(Dispatchers.IO) { TorManager_Factory.newInstance(app).start(4000) }
            StartedServices.runNext()
            started.await().getOrThrow()
        }
        // A fresh recovery phrase; the same words are typed into the export dialog and passed to
        // restore.
        val words = RecoveryPhraseManager_Factory.newInstance(app).generatePhrase()
        // Robolectric's content resolver writes the exported bytes into this in-memory stream,
        // which restore reads at the end.
        val file = ByteArrayOutputStream()
        val uri = Uri.parse("content://documents/meltavan-backup")
        // Registering the stream for this URI is what lets the export's write land in file.
        shadowOf(app.contentResolver).registerOutputStream(uri, file)
        val revoked = Uri.parse("content://documents/revoked-backup")
        // Opening the revoked URI throws FileNotFoundException, as a document whose access has
        // been withdrawn would.
        shadowOf(app.contentResolver).registerOutputStreamSupplier(revoked) { throw FileNotFoundException("access revoked") }

        openSettings().use { scenario ->
            // A document that can no longer be opened is reported; the next one takes the backup.
            for ((target, status) in listOf(revoked to "Cannot write to file", uri to "Backup saved successfully")) {
                compose.onNodeWithText("Back up identity").performScrollTo().performClick()
                // The whole phrase goes into the dialog's first field as space-separated words.
                dialogField(0).performTextReplacement(words.joinToString(" "))
                compose.onNodeWithText("Export").performClick()
                scenario.onActivity {
                    // The export starts ACTION_CREATE_DOCUMENT for a result. The shadow answers
                    // with RESULT_OK and the target URI, as if the user had picked it in the
                    // system picker.
                    val request = shadowOf(it).nextStartedActivityForResult
                    assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
                    shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(target))
                }
                // Waiting for the status to vanish as well ensures the message is gone before the
                // next round clicks Back up identity again.
                waitFor(status)
                compose.waitUntilDoesNotExist(hasText(status), 30_000)
            }
            lateinit var restore: RestoreViewModel
            // The view model comes from the activity's ViewModelProvider, so it is built the way
            // the activity builds it.
            scenario.onActivity { restore = ViewModelProvider(it)[RestoreViewModel::class.java] }
            // Restore reads the captured bytes using the same words; success shows the exported
            // file is in a form that restore accepts.
            assertTrue(runBlocking { restore.restore(file.toByteArray().inputStream(), words) }.isSuccess)
        }
    }

    @Test
    fun feedAddedByUrlShowsItsItemsInTheFeed() {
        // Port 0 lets the OS pick a free port; the test reads the chosen one later from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/news.xml") { ex ->
                val body = ("""<?xml version="1.0"?><rss version="2.0"><channel><title>Harbour</title>""" +
                    "<item><title>Ferry timetable changes</title><link>http://harbour/1</link></item>" +
                    "</channel></rss>").toByteArray()
                // Content length is set from the byte count before the body is written; close ends
                // the exchange so the client sees a complete response.
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.write(body)
                ex.close()
            }
            start()
        }
        // The finally block stops the server even when a UI wait times out.
        try {
            openSettings().use {
                compose.onNodeWithText("RSS Feeds").performScrollTo().performClick()
                compose.onNodeWithText("Add Feed").performClick()
                // Field 0 is the feed name and field 1 its URL, in the order the Add Feed dialog
                // lays them out.
                dialogField(0).performTextReplacement("Harbour News")
                dialogField(1).performTextReplacement("http://127.0.0.1:${server.address.port}/news.xml")
                compose.onNodeWithText("Save").performClick()
                // The feed name in the list confirms the save before leaving the RSS screen.
                waitFor("Harbour News")
                compose.onNodeWithContentDescription("Back").performClick()
                // The item title appears only under Social, then Feed, so it shows that the served
                // XML was fetched and parsed.
                compose.onNodeWithText("Social").performClick()
                compose.onNodeWithText("Feed").performClick()
                waitFor("Ferry timetable changes")
            }
        } finally {
            // stop(0) closes the server immediately, without waiting for open exchanges.
            server.stop(0)
        }
    }
}
