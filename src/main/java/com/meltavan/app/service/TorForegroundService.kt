package com.meltavan.app.service

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.meltavan.app.notification.TorNotificationHelper
import com.meltavan.network.tor.TorManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Foreground service that starts Tor through [TorManager] and shows its status
 * in an ongoing notification.
 */
@AndroidEntryPoint
class TorForegroundService : Hilt_TorForegroundService() {

    @Inject
    lateinit var torManager: TorManager

    override fun onCreate() {
        super.onCreate()
        TorNotificationHelper.createChannel(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent (such as a restart) and a missing extra both give 0, so either one stops
        // the service before Tor starts.
        val targetPort = intent?.getIntExtra(EXTRA_TARGET_PORT, 0) ?: 0
        if (targetPort <= 0) {
            Timber.e("TorForegroundService: missing or invalid target port")
            stopSelf()
            return START_NOT_STICKY
        }

        val notification: Notification = TorNotificationHelper.buildNotification(this, "Connecting…")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The same ID is reused below, so notify() replaces this notification. Android 10
            // and later take the declared foreground type here.
            startForeground(TorNotificationHelper.NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING)
        } else {
            startForeground(TorNotificationHelper.NOTIFICATION_ID, notification)
        }

        // Tor starts on the IO scope, so onStartCommand returns without waiting for it.
        serviceScope.launch {
            torManager.start(targetPort)
                .onSuccess { onion ->
                    Timber.i("Tor ready: $onion")
                    // Only the first 16 characters of the onion address are shown, to keep the
                    // notification text short.
                    getSystemService(android.app.NotificationManager::class.java)?.notify(
                        TorNotificationHelper.NOTIFICATION_ID,
                        TorNotificationHelper.buildNotification(
                            this@TorForegroundService,
                            "${onion.take(16)}…"
                        )
                    )
                }
                .onFailure { err ->
                    Timber.e(err, "Tor failed to start")
                    // A failed start leaves nothing to show, so the service ends itself; a start
                    // that is still under way (this one came second) keeps it.
                    if (!torManager.isRunning()) stopSelf()
                }
        }

        return START_NOT_STICKY  // Don't restart automatically with a null intent
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
        // NOTE: We intentionally do NOT stop the TorManager here.
    }

    /**
     * SupervisorJob stops one failed child from cancelling the others. onDestroy cancels them all.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        const val EXTRA_TARGET_PORT = "target_port"

        fun start(context: Context, tcpServerPort: Int) {
            val intent = Intent(context, TorForegroundService::class.java)
                .putExtra(EXTRA_TARGET_PORT, tcpServerPort)
            context.startForegroundService(intent)
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, TorForegroundService::class.java))
        }
    }
}
