/*
 * Runs a Tor instance through TorManager under Robolectric. It checks that the onion address stays
 * the same when a new manager starts on the same context, and that it changes after a different
 * hidden-service key is imported. It also sends a payload with TorMessageSender to the onion
 * address and expects it on the TcpMessageTransport server whose port the hidden service targets.
 * startTor runs the service that the manager starts through StartedServices, because start waits
 * for that service.
 */
package com.meltavan.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltavan.StartedServices
import com.meltavan.network.data.transport.TcpMessageTransport_Factory
import com.meltavan.network.tor.TorManager
import com.meltavan.network.tor.TorManager_Factory
import com.meltavan.network.tor.TorMessageSender_Factory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TorTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Starts Tor as the app does, running the TorService it asks for, and returns the onion address. */
    private fun startTor(torManager: TorManager, targetPort: Int): String = runBlocking {
        // start is launched on Dispatchers.IO first so it can wait while runNext, on this thread,
        // runs the service it asked for.
        val address = async(Dispatchers.IO) { torManager.start(targetPort) }
        StartedServices.runNext()
        address.await().getOrThrow()
    }

    @Test
    fun onionAddressIsStableAcrossRestartAndFollowsAnImportedKey() {
        val onion = startTor(TorManager_Factory.newInstance(context), 4000)
        // The address is 56 lowercase base32 characters plus ".onion", the form of a version 3
        // onion address.
        assertTrue(onion, onion.matches(Regex("[a-z2-7]{56}\\.onion")))
        // A new manager on the same context and port comes up with the same address.
        assertEquals(onion, startTor(TorManager_Factory.newInstance(context), 4000))

        // The key is 64 bytes, each set to 7; starting with it gives an address other than the
        // first.
        val restored = TorManager_Factory.newInstance(context).apply { importHsSecretKey(ByteArray(64) { 7 }) }
        assertNotEquals(onion, startTor(restored, 4000))
    }

    @Test
    fun payloadSentOverTorArrivesOnTheTcpServerTheHiddenServiceTargets() = runBlocking {
        val receiver = TcpMessageTransport_Factory.newInstance()
        // The hidden service targets the port that the receiver's server got.
        val onion = startTor(TorManager_Factory.newInstance(context), receiver.startServer().getOrThrow())
        try {
            val arrived = async { receiver.incomingMessages.first() }
            // Lets the collector subscribe before anything is sent.
            yield()
            val payload = "hello over tor".toByteArray()
            // The sender addresses only the onion name.
            assertTrue(TorMessageSender_Factory.newInstance().send(onion, payload).isSuccess)
            assertArrayEquals(payload, withTimeout(10_000) { arrived.await() }.second)
        } finally {
            receiver.stopServer()
        }
    }
}
