/*
 * Builds WifiDirectTransport objects for Dagger: get() pulls a Context from the stored provider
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
public final class WifiDirectTransport_Factory implements Factory<WifiDirectTransport> {
  private final Provider<Context> contextProvider;

  public WifiDirectTransport_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiDirectTransport get() {
    // Nothing is cached here, so each get() call builds a new WifiDirectTransport.
    return newInstance(contextProvider.get());
  }

  public static WifiDirectTransport_Factory create(Provider<Context> contextProvider) {
    return new WifiDirectTransport_Factory(contextProvider);
  }

  public static WifiDirectTransport newInstance(Context context) {
    return new WifiDirectTransport(context);
  }
}
