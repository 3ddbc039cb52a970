/*
 * Builds WifiDirectDiscovery objects for Dagger: get() pulls a Context from the stored provider
 * and passes it to newInstance, which calls the constructor, while create() only wraps a provider.
 */
package com.meltavan.app.nearby;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WifiDirectDiscovery_Factory implements Factory<WifiDirectDiscovery> {
  private final Provider<Context> contextProvider;

  public WifiDirectDiscovery_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiDirectDiscovery get() {
    // Nothing is cached here, so each get() call builds a new WifiDirectDiscovery.
    return newInstance(contextProvider.get());
  }

  public static WifiDirectDiscovery_Factory create(Provider<Context> contextProvider) {
    return new WifiDirectDiscovery_Factory(contextProvider);
  }

  public static WifiDirectDiscovery newInstance(Context context) {
    return new WifiDirectDiscovery(context);
  }
}
