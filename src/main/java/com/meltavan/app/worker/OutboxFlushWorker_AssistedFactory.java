/*
 * Declares the assisted factory type that builds OutboxFlushWorker from arguments supplied when
 * the work runs.
 */
package com.meltavan.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface OutboxFlushWorker_AssistedFactory extends WorkerAssistedFactory<OutboxFlushWorker> {
}
