/*
 * Sends and receives single length-prefixed byte messages over TCP. startServer binds a listening
 * socket on a system-chosen port and launches an accept loop in serverScope, and each accepted
 * connection is read in its own coroutine. Each completed frame is emitted as a (peer, payload)
 * pair onto the shared flow behind incomingMessages. stopServer closes the listening socket, which
 * makes the blocked accept throw and ends the loop. sendMessage opens a fresh connection per
 * message, writes one frame and closes it.
 */
package com.meltavan.network.data.transport

import com.meltavan.network.domain.model.NetworkPeer
import com.meltavan.network.domain.service.MessageTransportService
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

/**
 * TCP message transport with length-prefixed framing.
 *
 * Wire format (per message):
 *   [4 bytes big-endian int32: payload length] [payload bytes]
 *
 * Each TCP connection carries exactly one message, then closes.
 *
 * Maximum message size is capped at [MAX_PAYLOAD_BYTES]; frames declaring a
 * larger length are rejected before any payload buffer is allocated.
 */
@Singleton
class TcpMessageTransport @Inject constructor() : MessageTransportService {

    /**
     * Set by startServer and cleared by stopServer; a socket that is present but closed is treated
     * as not running.
     */
    private var serverSocket: ServerSocket? = null
    /**
     * SupervisorJob keeps a failure in one connection coroutine from cancelling the accept loop or
     * its sibling connections.
     */
    private val serverScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * With no replay, collectors only see messages that arrive after they subscribe. Up to 128
     * undelivered messages are buffered, after which emit suspends the connection coroutine.
     */
    private val _incomingMessages = MutableSharedFlow<Pair<NetworkPeer, ByteArray>>(
        replay = 0,
        extraBufferCapacity = 128
    )

    override val incomingMessages: Flow<Pair<NetworkPeer, ByteArray>> =
        _incomingMessages.asSharedFlow()

    override var serverPort: Int? = null
        private set

    override suspend fun startServer(): Result<Int> = withContext(Dispatchers.IO) {
        // Idempotent: return the existing port if the server is already running
        serverSocket?.takeIf { !it.isClosed }?.let { return@withContext Result.success(serverPort!!) }
        try {
            val socket = ServerSocket(0) // OS assigns a free port
            serverSocket = socket
            serverPort = socket.localPort
            Timber.i("TCP server listening on port ${socket.localPort}")
            // The loop runs in the background, so startServer returns the port without waiting for
            // any client.
            serverScope.launch { acceptLoop(socket) }
            Result.success(socket.localPort)
        } catch (e: Exception) {
            Timber.e(e, "Failed to start TCP server")
            Result.failure(e)
        }
    }


    private suspend fun acceptLoop(server: ServerSocket) {
        // After stopServer closes the socket, accept throws and the catch stays silent because the
        // socket is closed. The loop condition then ends the loop.
        while (!server.isClosed) {
            try {
                val client = server.accept()
                // Each client gets its own coroutine, so a slow sender does not hold up accepting
                // further connections.
                serverScope.launch { handleConnection(client) }
            } catch (e: Exception) {
                if (!server.isClosed) Timber.w(e, "Accept loop error")
            }
        }
    }

    private suspend fun handleConnection(socket: Socket) {
        // The id includes the remote ephemeral port, so two connections from the same host usually
        // get different peer ids.
        val peerHost = socket.inetAddress.hostAddress ?: "unknown"
        val peerPort = socket.port
        // Transport-level identity derived from the remote address
        val peer = NetworkPeer(
            id = "tcp-$peerHost:$peerPort",
            displayName = peerHost,
            host = peerHost,
            port = peerPort
        )
        try {
            // Each blocking read waits at most 30 s. A sender that stalls mid-frame causes a
            // SocketTimeoutException, which is caught below.
            socket.soTimeout = SO_TIMEOUT_MS
            val input = DataInputStream(socket.getInputStream())
            val payloadLength = input.readInt()
            // Zero and negative lengths are rejected too. For example, a declared length of
            // 2_000_000 exceeds 1_048_576 and is refused before allocation; finally still closes
            // the socket.
            if (payloadLength <= 0 || payloadLength > MAX_PAYLOAD_BYTES) {
                Timber.w("Rejected oversized frame from $peerHost (declared $payloadLength bytes)")
                return
            }
            val payload = ByteArray(payloadLength)
            // readFully throws EOFException if the sender closes early, so a partial frame is
            // never emitted.
            input.readFully(payload)
            _incomingMessages.emit(peer to payload)
            Timber.d("Received ${payloadLength}B from $peerHost")
        } catch (e: Exception) {
            Timber.d(e, "Connection from $peerHost closed unexpectedly")
        } finally {
            socket.closeQuietly()
        }
    }

    override suspend fun stopServer() = withContext(Dispatchers.IO) {
        serverSocket?.closeQuietly()
        serverSocket = null
        serverPort = null
        Timber.i("TCP server stopped")
    }

    override suspend fun sendMessage(peer: NetworkPeer, payload: ByteArray): Result<Unit> =
        withContext(Dispatchers.IO) {
            if (payload.size > MAX_PAYLOAD_BYTES) {
                return@withContext Result.failure(
                    IllegalArgumentException("Payload too large: ${payload.size} bytes")
                )
            }
            try {
                // use closes the socket after the flush. The receiver reads exactly one frame per
                // connection.
                Socket().use { s ->
                    s.connect(
                        InetSocketAddress(peer.host, peer.port),
                        CONNECT_TIMEOUT_MS
                    )
                    val output = DataOutputStream(s.getOutputStream())
                    // writeInt emits 4 big-endian bytes, matching DataInputStream.readInt on the
                    // receiving side.
                    output.writeInt(payload.size)
                    output.write(payload)
                    output.flush()
                }
                Timber.d("Sent ${payload.size}B to ${peer.displayName} @ ${peer.host}:${peer.port}")
                Result.success(Unit)
            } catch (e: Exception) {
                Timber.e(e, "Failed to send to ${peer.displayName}")
                Result.failure(e)
            }
        }

    /**
     * Close errors are swallowed because the socket is being discarded either way.
     */
    private fun ServerSocket.closeQuietly() {
        try {
            close()
        } catch (e: Exception) {
        }
    }

    private fun Socket.closeQuietly() {
        try {
            close()
        } catch (e: Exception) {
        }
    }

    companion object {
        /** Max payload: 1 MiB. */
        private const val MAX_PAYLOAD_BYTES = 1 * 1024 * 1024

        private const val SO_TIMEOUT_MS = 30_000
        private const val CONNECT_TIMEOUT_MS = 10_000
    }
}
