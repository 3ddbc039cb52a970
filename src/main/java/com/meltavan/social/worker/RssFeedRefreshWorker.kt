/*
 * Background job that refreshes enabled RSS feeds. It takes one snapshot of the feeds, fetches
 * each one in turn, and on success replaces that feed's stored items and records the fetch time.
 */
package com.meltavan.social.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.meltavan.social.data.fetch.RssFeedFetcher
import com.meltavan.social.domain.repository.RssFeedRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import timber.log.Timber

@HiltWorker
class RssFeedRefreshWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val rssFeedRepository: RssFeedRepository,
    private val rssFeedFetcher: RssFeedFetcher,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // Snapshot of the enabled feeds
            val feeds = rssFeedRepository.getAllFeeds().first().filter { it.enabled }
            Timber.d("RssFeedRefreshWorker: refreshing ${feeds.size} feeds")

            // Feeds are refreshed one after another. A failed fetch is only logged, so the
            // remaining feeds are still refreshed.
            feeds.forEach { feed ->
                rssFeedFetcher.fetch(feed.url, feed.id, feed.name).onSuccess { items ->
                    rssFeedRepository.clearItemsForFeed(feed.id)
                    // Respect the per-feed max items cap
                    val capped = if (feed.maxItems > 0) items.take(feed.maxItems) else items
                    // With maxItems 20 and 35 fetched items, only the first 20 are saved. A
                    // maxItems of zero or less keeps every item.
                    rssFeedRepository.saveItems(capped)
                    rssFeedRepository.updateLastFetched(feed.id, System.currentTimeMillis())
                }.onFailure { e ->
                    Timber.w(e, "Worker: failed to refresh '${feed.name}'")
                }
            }
            // The job reports success even if some feeds failed; it reports failure only when an
            // exception escapes the loop, for example from the repository.
            Result.success()
        } catch (e: Exception) {
            Timber.w(e, "RssFeedRefreshWorker doWork failed")
            Result.failure()
        }
    }
}
