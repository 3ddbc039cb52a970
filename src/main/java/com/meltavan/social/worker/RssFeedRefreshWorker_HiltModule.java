/*
 * Puts RssFeedRefreshWorker's assisted factory into the worker-factory map, keyed by the worker's
 * class name.
 */
package com.meltavan.social.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface RssFeedRefreshWorker_HiltModule {
  /**
   * The key must match the worker's fully qualified class name; otherwise the worker has no entry
   * in the map.
   */
  @Binds
  @IntoMap
  @StringKey("com.meltavan.social.worker.RssFeedRefreshWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(RssFeedRefreshWorker_AssistedFactory factory);
}
