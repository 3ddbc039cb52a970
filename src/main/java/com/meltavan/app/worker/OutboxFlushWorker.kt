/*
 * Runs as a Hilt-injected WorkManager coroutine job that logs, then has the injected
 * OutboxProcessor flush all pending deliveries and reports success.
 */
package com.meltavan.app.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.meltavan.app.outbox.OutboxProcessor
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

/**
 * Worker that flushes pending outbox deliveries.
 */
@HiltWorker
class OutboxFlushWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val outboxProcessor: OutboxProcessor
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        Timber.d("OutboxFlushWorker: flushing pending deliveries")
        outboxProcessor.flushAll()
        // Success is reported whenever flushAll returns normally, so WorkManager never schedules a
        // retry from this path.
        return ListenableWorker.Result.success()
    }
}
