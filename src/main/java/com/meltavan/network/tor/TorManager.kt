package com.meltavan.network.tor

import android.content.Context
import android.content.Intent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import org.torproject.jni.TorService
import timber.log.Timber

/**
 * Manages the Tor daemon lifecycle via [TorService].
 *
 * Writes a torrc on [start], registers a hidden service pointing at
 * the given target port, waits for Tor to generate a .onion
 * hostname, then exposes it via [onionAddress].
 *
 * [bootstrapProgress] jumps from 0 → 50 → 100.
 */
@Singleton
class TorManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val _onionAddress      = MutableStateFlow<String?>(null)
    private val _bootstrapProgress = MutableStateFlow(0)

    val onionAddress:      StateFlow<String?> = _onionAddress.asStateFlow()
    val bootstrapProgress: StateFlow<Int>     = _bootstrapProgress.asStateFlow()

    private val started = AtomicBoolean(false)

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Starts the Tor daemon and registers a hidden service for [hiddenServiceTargetPort].
     *
     * @return The .onion address on success.
     */
    suspend fun start(hiddenServiceTargetPort: Int): Result<String> =
        withContext(Dispatchers.IO) {
            // Once started, a second call returns the cached address, or fails while the hostname
            // is still pending, rather than launching TorService again.
            if (started.get()) return@withContext _onionAddress.value
                ?.let { Result.success(it) }
                ?: Result.failure(IllegalStateException("Tor already starting; hostname not yet available"))

            runCatching {
                // The hidden service directory must exist before it is named in the torrc and
                // before an imported key can live in it.
                getTorHsDir().mkdirs()
                writeTorrc(hiddenServiceTargetPort)

                val torIntent = Intent(context, TorService::class.java).apply {
                    action = "org.torproject.android.intent.action.START"
                }
                context.startService(torIntent)
                // Set only after startService returns, so a throw from startService leaves the
                // flag false.
                started.set(true)
                Timber.i("TorManager: TorService started")
                // 50 marks that the service was launched; it is not a Tor bootstrap percentage.
                _bootstrapProgress.value = 50

                val address = waitForHostname()
                _onionAddress.value      = address
                _bootstrapProgress.value = 100
                Timber.i("TorManager: hidden service ready → $address")
                address
            }.also {
                // Clearing the flag and progress on any failure, including a hostname timeout,
                // lets the next start call try again.
                if (it.isFailure) {
                    started.set(false)
                    _bootstrapProgress.value = 0
                }
            }
        }

    /** Signals Tor to stop.  The daemon process is reaped by the OS after app process exit. */
    fun stop() {
        // Only local state is reset here; no intent is sent to TorService.
        started.set(false)
        _bootstrapProgress.value = 0
        _onionAddress.value      = null
        Timber.i("TorManager: stopped (tor process will be reaped by OS on exit)")
    }

    /**
     * Returns the raw ed25519 hidden-service secret key for backup.
     */
    fun exportHsSecretKey(): Result<ByteArray> = runCatching {
        val keyFile = File(getTorHsDir(), "hs_ed25519_secret_key")
        require(keyFile.exists()) { "Hidden service key not found — Tor must have started at least once" }
        keyFile.readBytes()
    }

    /**
     * Restores a hidden service key from a backup so the same .onion address is reused.
     * Must be called **before** [start].
     */
    @Throws(IOException::class)
    fun importHsSecretKey(keyBytes: ByteArray) {
        getTorHsDir().mkdirs()
        // Overwrites any existing key file in the hidden service directory; the old hostname goes
        // with it, so start waits for the address of this key.
        File(getTorHsDir(), "hs_ed25519_secret_key").writeBytes(keyBytes)
        File(getTorHsDir(), "hostname").delete()
    }

    /** True once [start] has launched Tor (best-effort flag). */
    fun isRunning(): Boolean = started.get()

    // ── Private helpers ───────────────────────────────────────────────────────

    private fun getTorDataDir(): File = context.getDir("data", Context.MODE_PRIVATE)
    private fun getTorHsDir():   File = File(context.filesDir, "tor/hs")

    @Throws(IOException::class)
    private fun writeTorrc(targetPort: Int) {
        val torrc = buildString {
            appendLine("SocksPort $SOCKS_PORT")
            appendLine("ControlPort $CONTROL_PORT")
            appendLine("DataDirectory ${getTorDataDir().absolutePath}")
            appendLine("HiddenServiceDir ${getTorHsDir().absolutePath}")
            appendLine("HiddenServicePort $HS_VIRT_PORT 127.0.0.1:$targetPort")
            appendLine("Log notice stdout")
        }
        // The path comes from TorService so the daemon reads the file written here.
        val torrcFile = TorService.getTorrc(context)
        torrcFile.parentFile?.mkdirs()
        // Write to a temp file then rename for atomic replacement.
        val tmp = File(torrcFile.parent!!, "torrc.tmp")
        tmp.writeText(torrc)
        tmp.renameTo(torrcFile)
    }

    /** Polls the hostname file until it exists or 300 s have elapsed. */
    private suspend fun waitForHostname(): String = withContext(Dispatchers.IO) {
        val hostnameFile = File(getTorHsDir(), "hostname")
        var elapsed      = 0L
        // At most 300000 / 500 = 600 polls; elapsed counts only sleep time, so the real wait can
        // run longer.
        while (!hostnameFile.exists() && elapsed < HOSTNAME_TIMEOUT_MS) {
            delay(HOSTNAME_POLL_INTERVAL_MS)
            elapsed += HOSTNAME_POLL_INTERVAL_MS
        }
        // The IllegalStateException thrown here becomes the failure Result returned by start.
        check(hostnameFile.exists()) { "Tor hidden service hostname not created after ${HOSTNAME_TIMEOUT_MS / 1000}s" }
        // trim removes the trailing newline before the .onion suffix check.
        hostnameFile.readText().trim().also { address ->
            check(address.endsWith(".onion")) { "Unexpected hostname content: $address" }
        }
    }

    companion object {
        const val SOCKS_PORT            = 9050
        const val CONTROL_PORT          = 9051
        /** Virtual port exposed on the .onion side. */
        const val HS_VIRT_PORT          = 80
        private const val HOSTNAME_POLL_INTERVAL_MS = 500L
        private const val HOSTNAME_TIMEOUT_MS       = 300_000L
    }
}
