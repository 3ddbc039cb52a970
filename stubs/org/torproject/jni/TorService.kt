package org.torproject.jni

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import java.io.DataInputStream
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.concurrent.thread

/**
 * Stand-in for tor-android's TorService (a device build uses info.guardianproject:tor-android), which runs
 * the native tor daemon on a device only and needs the Tor network.
 *
 * On [ACTION_START] it reads the torrc that the app wrote to [getTorrc]. For each HiddenServiceDir it keeps a
 * key in that folder (made on first start, or the one imported there), writes the onion address made from
 * that key to its `hostname` file, and records the service's HiddenServicePort lines under that address in
 * a folder shared by every hidden service started on this machine. A SOCKS5 proxy on 127.0.0.1 at the
 * torrc's SocksPort connects `<onion>:<virtual port>` to the recorded target.
 */
class TorService : Service() {

    private val published = mutableListOf<File>()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_START) readTorrc(getTorrc(this))
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        published.forEach { it.delete() }
        super.onDestroy()
    }

    private fun readTorrc(torrc: File) {
        var hsDir: File? = null
        val ports = mutableListOf<String>()
        for (line in torrc.readLines().map { it.trim().split(Regex("\\s+"), limit = 2) } + listOf(listOf("End"))) {
            when (line[0]) {
                "SocksPort" -> startSocksProxy(line[1].toInt())
                "HiddenServicePort" -> ports += line[1]
                "HiddenServiceDir", "End" -> {
                    hsDir?.let { publish(it, ports) }
                    hsDir = line.getOrNull(1)?.let(::File)
                    ports.clear()
                }
            }
        }
    }

    /** Writes the hidden service's `hostname` and records its ports under that address. */
    private fun publish(hsDir: File, ports: List<String>) {
        hsDir.mkdirs()
        val keyFile = File(hsDir, "hs_ed25519_secret_key")
        if (!keyFile.exists()) keyFile.writeBytes(ByteArray(64).also { SecureRandom().nextBytes(it) })
        val onion = onionAddress(keyFile.readBytes())
        File(SERVICES_DIR.apply { mkdirs() }, onion).also { published += it }.writeText(ports.joinToString("\n"))
        File(hsDir, "hostname.tmp").apply { writeText("$onion\n") }.renameTo(File(hsDir, "hostname"))
    }

    companion object {
        private const val ACTION_START = "org.torproject.android.intent.action.START"
        private val SERVICES_DIR = File(System.getProperty("java.io.tmpdir"), "tor-stand-in-services")
        private var socksProxy: Thread? = null

        /** The torrc this service reads on start. */
        fun getTorrc(context: Context): File = File(context.getDir("TorService", Context.MODE_PRIVATE), "torrc")

        /** A v3-style address: base32 of a 32-byte id made from the key, a 2-byte checksum and version 3. */
        private fun onionAddress(key: ByteArray): String {
            val sha3 = { bytes: ByteArray -> MessageDigest.getInstance("SHA3-256").digest(bytes) }
            val id = sha3(key)
            val checksum = sha3(".onion checksum".toByteArray() + id + 3).copyOf(2)
            val bits = (id + checksum + 3).joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
            return bits.chunked(5).map { "abcdefghijklmnopqrstuvwxyz234567"[it.toInt(2)] }.joinToString("") + ".onion"
        }

        /** Serves SOCKS5 on 127.0.0.1:[port]; while another process holds the port, that one serves and this retries. */
        @Synchronized
        private fun startSocksProxy(port: Int) {
            if (socksProxy != null) return
            val bind = { ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")) }
            // Bound before this returns, so a sender may connect as soon as the hostname is written.
            var server: ServerSocket? = runCatching(bind).getOrNull()
            socksProxy = thread(isDaemon = true, name = "tor-stand-in-socks") {
                while (true) {
                    runCatching {
                        (server ?: bind()).use { s ->
                            while (true) s.accept().let { thread(isDaemon = true) { runCatching { relay(it) } } }
                        }
                    }
                    server = null
                    Thread.sleep(500)
                }
            }
        }

        /** One SOCKS5 CONNECT without authentication, then the bytes both ways until each side closes. */
        private fun relay(client: Socket) = client.use {
            val input = DataInputStream(client.getInputStream())
            val output = client.getOutputStream()
            input.readFully(ByteArray(input.readUnsignedShort() and 0xff))   // version, methods
            output.write(byteArrayOf(5, 0))
            input.readFully(ByteArray(3))                                    // version, CONNECT, reserved
            val host = when (input.readUnsignedByte()) {
                3 -> String(ByteArray(input.readUnsignedByte()).also { input.readFully(it) })
                1 -> InetAddress.getByAddress(ByteArray(4).also { input.readFully(it) }).hostAddress
                else -> InetAddress.getByAddress(ByteArray(16).also { input.readFully(it) }).hostAddress
            }
            val virtualPort = input.readUnsignedShort().toString()
            val target = File(SERVICES_DIR, host).takeIf { it.isFile }?.readLines()
                ?.map { it.split(" ") }?.firstOrNull { it[0] == virtualPort }
                ?.let { it.getOrElse(1) { "127.0.0.1:$virtualPort" }.split(":") }
            val upstream = target?.let { runCatching { Socket(it[0], it[1].toInt()) }.getOrNull() }
            // Reply: succeeded (0) or host unreachable (4), with an empty IPv4 bound address.
            output.write(byteArrayOf(5, if (upstream == null) 4 else 0, 0, 1, 0, 0, 0, 0, 0, 0))
            upstream?.use { up ->
                val back = thread(isDaemon = true) {
                    runCatching { up.getInputStream().copyTo(output); client.shutdownOutput() }
                }
                runCatching { input.copyTo(up.getOutputStream()); up.shutdownOutput() }
                back.join()
            }
        }
    }
}
