/*
 * Creates OutboxFlushWorker objects by combining a Context and WorkerParameters, passed in at call
 * time, with an OutboxProcessor read from an injected provider. It implements no Factory
 * interface, because get needs those two call-time arguments. Each get call reads the processor
 * provider again before calling the constructor through newInstance.
 */
package com.meltavan.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.meltavan.app.outbox.OutboxProcessor;

import javax.inject.Provider;

public final class OutboxFlushWorker_Factory {
  private final Provider<OutboxProcessor> outboxProcessorProvider;

  public OutboxFlushWorker_Factory(Provider<OutboxProcessor> outboxProcessorProvider) {
    this.outboxProcessorProvider = outboxProcessorProvider;
  }

  public OutboxFlushWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, outboxProcessorProvider.get());
  }

  public static OutboxFlushWorker_Factory create(
      Provider<OutboxProcessor> outboxProcessorProvider) {
    return new OutboxFlushWorker_Factory(outboxProcessorProvider);
  }

  public static OutboxFlushWorker newInstance(Context appContext, WorkerParameters params,
      OutboxProcessor outboxProcessor) {
    return new OutboxFlushWorker(appContext, params, outboxProcessor);
  }
}
