/*
 * Starts a TcpMessageTransport server on loopback and sends to it through a second transport. It
 * checks that a payload arrives unchanged on incomingMessages and that a payload over the size
 * limit is refused by the sender. The server is stopped in finally even when an assertion fails.
 */
package com.meltavan.network

import com.meltavan.network.data.transport.TcpMessageTransport
import com.meltavan.network.domain.model.NetworkPeer
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TcpMessageTransportTest {

    @Test
    fun framedMessageArrivesAndOversizePayloadIsRefused() = runBlocking {
        val receiver = TcpMessageTransport()
        val sender = TcpMessageTransport()
        // startServer returns the port it listens on, which the peer address then uses.
        val port = receiver.startServer().getOrThrow()
        val peer = NetworkPeer("r", "receiver", "127.0.0.1", port)
        try {
            // Starts collecting before the send, and yield lets the collector subscribe so the
            // frame is not missed.
            val arrived = async { receiver.incomingMessages.first() }
            yield()
            val payload = "hello over tcp".toByteArray()
            assertTrue(sender.sendMessage(peer, payload).isSuccess)
            assertArrayEquals(payload, withTimeout(10_000) { arrived.await() }.second)

            // 1024 * 1024 + 1 is 1_048_577 bytes, one byte over 1 MiB, and sendMessage reports a
            // failure for it.
            assertTrue(sender.sendMessage(peer, ByteArray(1024 * 1024 + 1)).isFailure)
        } finally {
            receiver.stopServer()
        }
    }
}
