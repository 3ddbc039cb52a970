/*
 * Creates a low-importance notification channel and builds the silent, ongoing notification posted
 * on it; createChannel must run first on Android 8 and later, because buildNotification only names
 * CHANNEL_ID.
 */
package com.meltavan.app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat

object TorNotificationHelper {
    const val CHANNEL_ID = "tor_service"
    const val NOTIFICATION_ID = 1001

    fun createChannel(context: Context) {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Tor Network",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Keeps your .onion address reachable"
            setShowBadge(false)
        }
        // A null NotificationManager means no channel is created, with no error raised.
        context.getSystemService(NotificationManager::class.java)
            ?.createNotificationChannel(channel)
    }

    /**
     * The user cannot swipe away an ongoing notification, and a silent one makes no sound or
     * vibration.
     */
    fun buildNotification(context: Context, status: String = "Connected"): Notification {
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle("MeltaVan \u2014 Tor")
            .setContentText(status)
            .setSmallIcon(android.R.drawable.ic_lock_lock)
            .setOngoing(true)
            .setSilent(true)
            .build()
    }
}
