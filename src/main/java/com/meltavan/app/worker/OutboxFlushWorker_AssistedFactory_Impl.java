/*
 * Implements the OutboxFlushWorker assisted factory by forwarding to OutboxFlushWorker_Factory.
 * create(Context, WorkerParameters) passes both arguments to delegateFactory.get, which adds the
 * injected OutboxProcessor. The two static methods each wrap a new implementation around the
 * delegate and return it as a provider that always yields that same object. One is typed as
 * javax.inject.Provider and the other as dagger.internal.Provider.
 */
package com.meltavan.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class OutboxFlushWorker_AssistedFactory_Impl implements OutboxFlushWorker_AssistedFactory {
  private final OutboxFlushWorker_Factory delegateFactory;

  OutboxFlushWorker_AssistedFactory_Impl(OutboxFlushWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OutboxFlushWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<OutboxFlushWorker_AssistedFactory> create(
      OutboxFlushWorker_Factory delegateFactory) {
    return InstanceFactory.create(new OutboxFlushWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<OutboxFlushWorker_AssistedFactory> createFactoryProvider(
      OutboxFlushWorker_Factory delegateFactory) {
    return InstanceFactory.create(new OutboxFlushWorker_AssistedFactory_Impl(delegateFactory));
  }
}
