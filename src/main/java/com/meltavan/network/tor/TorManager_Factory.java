/*
 * Supplies TorManager instances built from a Context. get() resolves the Context provider given to
 * the constructor or to create() and passes it to newInstance, producing a new manager on each
 * call.
 */
package com.meltavan.network.tor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TorManager_Factory implements Factory<TorManager> {
  private final Provider<Context> contextProvider;

  public TorManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TorManager get() {
    return newInstance(contextProvider.get());
  }

  public static TorManager_Factory create(Provider<Context> contextProvider) {
    return new TorManager_Factory(contextProvider);
  }

  public static TorManager newInstance(Context context) {
    return new TorManager(context);
  }
}
