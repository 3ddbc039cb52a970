/*
 * Starts process-wide background work: logging, asynchronous security setup, an RSS refresh
 * schedule that follows the user's interval setting, and a periodic outbox flush. Both coroutines
 * share one IO scope, and WorkManager builds workers through the injected factory returned by
 * workManagerConfiguration.
 */
package com.meltavan.app

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.meltavan.app.worker.OutboxFlushWorker
import com.meltavan.core.data.preferences.UserSettingsRepository
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltAndroidApp
class MeltaVanApplication : Hilt_MeltaVanApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var securityInitializer: com.meltavan.core.di.SecurityInitializer

    @Inject
    lateinit var userSettingsRepository: UserSettingsRepository

    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the other.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        // Hilt injects the lateinit fields inside super.onCreate, so it must run before any of
        // them is read.
        super.onCreate()
        
        // Initialize Timber for logging
        Timber.plant(Timber.DebugTree())
        
        // Initialize security components
        applicationScope.launch {
            // A failed initialization is only logged, so startup carries on without it.
            securityInitializer.initialize()
                .onSuccess { Timber.d("Security components initialized successfully") }
                .onFailure { error -> Timber.e(error, "Failed to initialize security components") }
        }

        // Reschedule the RSS refresh whenever the configured interval changes
        applicationScope.launch {
            // Repeated values are dropped, so intervals 30, 30, 60 trigger two reschedules: first
            // for 30, then for 60.
            userSettingsRepository.settings
                .map { it.rssRefreshIntervalMinutes }
                .distinctUntilChanged()
                .collect { refreshMinutes ->
                    scheduleRssRefresh(applicationContext, refreshMinutes)
                }
        }

        // KEEP leaves an already enqueued outbox_flush job as it is, so app restarts do not reset
        // its period.
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
            "outbox_flush",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<OutboxFlushWorker>(15, TimeUnit.MINUTES).build()
        )
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
