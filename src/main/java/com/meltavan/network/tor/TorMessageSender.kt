package com.meltavan.network.tor

import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Sends a message payload directly to a contact's .onion hidden service over Tor.
 *
 * Requires a local Tor SOCKS proxy on 127.0.0.1:9050.
 *
 * Wire protocol:
 *   1. Connect to contact.onion:80
 *   2. Write a 4-byte big-endian length prefix
 *   3. Write the payload bytes
 *   4. Close the connection
 */
@Singleton
class TorMessageSender @Inject constructor() {

    companion object {
        private const val CONNECT_TIMEOUT_MS = 30_000
        private const val MAX_PAYLOAD_BYTES  = 1_048_576 // 1 MiB hard cap
    }

    /**
     * Sends [payload] to the onion service at [onionAddress] (bare hostname, e.g. "abc…xyz.onion").
     *
     * @return [Result.success] if the write completed without error, [Result.failure] otherwise.
     *
     * This function is safe to call from a coroutine on any thread — it dispatches to
     * [Dispatchers.IO] internally.
     */
    suspend fun send(onionAddress: String, payload: ByteArray): Result<Unit> =
        withContext(Dispatchers.IO) {
            // Checked before any connection is opened; exactly 1,048,576 bytes still passes.
            if (payload.size > MAX_PAYLOAD_BYTES) {
                return@withContext Result.failure(
                    IllegalArgumentException("Payload too large: ${payload.size} bytes")
                )
            }

            runCatching {
                val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", TorManager.SOCKS_PORT))
                // Left unresolved so the hostname goes to the SOCKS proxy, which resolves it
                // inside Tor; a local DNS lookup of a .onion name would fail.
                val addr  = InetSocketAddress.createUnresolved(onionAddress, TorManager.HS_VIRT_PORT)

                // use closes the socket even when a write throws, and closing is what ends the
                // message.
                Socket(proxy).apply { connect(addr, CONNECT_TIMEOUT_MS) }.use { socket ->
                    val out = DataOutputStream(socket.getOutputStream())
                    // writeInt emits four big-endian bytes; the size cap keeps the value positive.
                    out.writeInt(payload.size)
                    out.write(payload)
                    out.flush()
                }

                Timber.d("TorMessageSender: sent ${payload.size}B to $onionAddress")
            }
        }
}
