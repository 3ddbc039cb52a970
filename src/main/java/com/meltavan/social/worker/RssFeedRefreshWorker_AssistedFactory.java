/*
 * Assisted factory through which androidx.hilt.work creates RssFeedRefreshWorker instances.
 */
package com.meltavan.social.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RssFeedRefreshWorker_AssistedFactory extends WorkerAssistedFactory<RssFeedRefreshWorker> {
}
