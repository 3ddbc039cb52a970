package com.meltavan.app

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.meltavan.social.worker.RssFeedRefreshWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules the periodic RSS refresh every [minutes] (at least WorkManager's fifteen), replacing
 * the interval of an earlier schedule.
 */
fun scheduleRssRefresh(context: Context, minutes: Int) {
    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
        "rss_refresh",
        ExistingPeriodicWorkPolicy.UPDATE,
        PeriodicWorkRequestBuilder<RssFeedRefreshWorker>(minutes.coerceAtLeast(15).toLong(), TimeUnit.MINUTES).build()
    )
}
