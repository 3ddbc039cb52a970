/*
 * Binds the OutboxFlushWorker assisted factory into a map of worker factories. The map is keyed by
 * the worker's fully qualified class-name string.
 */
package com.meltavan.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface OutboxFlushWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.meltavan.app.worker.OutboxFlushWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(OutboxFlushWorker_AssistedFactory factory);
}
