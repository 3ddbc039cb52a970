/*
 * Constructs PenetrationDetector objects from a Context. The constructor keeps the Context
 * provider, and each get() resolves it again and hands it to newInstance, which can also be called
 * directly with an existing Context.
 */
package com.meltavan.core.security;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PenetrationDetector_Factory implements Factory<PenetrationDetector> {
  private final Provider<Context> contextProvider;

  public PenetrationDetector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PenetrationDetector get() {
    return newInstance(contextProvider.get());
  }

  public static PenetrationDetector_Factory create(Provider<Context> contextProvider) {
    return new PenetrationDetector_Factory(contextProvider);
  }

  public static PenetrationDetector newInstance(Context context) {
    return new PenetrationDetector(context);
  }
}
