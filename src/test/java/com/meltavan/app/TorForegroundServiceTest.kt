/*
 * Starts TorForegroundService with target port 4000 and sends it a second start request while Tor
 * is still starting. It then checks that the onion address appears, that foreground notification
 * 1001 is posted with text beginning with the first 16 characters of that address, and that the
 * service has not stopped itself.
 */
package com.meltavan.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltavan.StartedServices
import com.meltavan.app.service.TorForegroundService
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TorForegroundServiceTest {

    @Test
    fun startingTheServiceStartsTorAndPostsItsNotification() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TorForegroundService.start(context, 4000)
        // runNext creates the started service and returns its controller, which is used below to
        // deliver the second start command.
        val controller = StartedServices.runNext()
        val service = controller.get() as TorForegroundService
        // A second start request while Tor is still starting, as every P2PViewModel makes one.
        repeat(500) { if (!service.torManager.isRunning()) Thread.sleep(20) }
        // startId 2 follows the first start.
        controller.startCommand(0, 2)
        StartedServices.runNext()   // the TorService that TorManager starts

        // withTimeout fails the test if no non-null onion address is emitted within 10 seconds.
        val onion = runBlocking { withTimeout(10_000) { service.torManager.onionAddress.filterNotNull().first() } }
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        var text: CharSequence? = null
        // The notification text is polled until it starts with the onion prefix or 10 seconds
        // pass; the assertion below reports the last text seen.
        while (text?.startsWith(onion.take(16)) != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            text = notifications.getNotification(1001)?.extras?.getCharSequence(Notification.EXTRA_TEXT)
        }
        assertTrue("$text", text?.startsWith(onion.take(16)) == true)
        assertFalse(shadowOf(service).isStoppedBySelf)
    }
}
