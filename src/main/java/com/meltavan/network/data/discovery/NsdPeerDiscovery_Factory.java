/*
 * Produces NsdPeerDiscovery instances for injection: get() pulls a Context from the stored
 * provider and passes it to newInstance, building a new discovery object on each call. create()
 * wraps a provider in a new factory.
 */
package com.meltavan.network.data.discovery;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NsdPeerDiscovery_Factory implements Factory<NsdPeerDiscovery> {
  private final Provider<Context> contextProvider;

  public NsdPeerDiscovery_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NsdPeerDiscovery get() {
    return newInstance(contextProvider.get());
  }

  public static NsdPeerDiscovery_Factory create(Provider<Context> contextProvider) {
    return new NsdPeerDiscovery_Factory(contextProvider);
  }

  public static NsdPeerDiscovery newInstance(Context context) {
    return new NsdPeerDiscovery(context);
  }
}
