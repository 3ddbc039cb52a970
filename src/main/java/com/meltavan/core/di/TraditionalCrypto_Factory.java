/*
 * Creates TraditionalCrypto instances through its no-argument constructor; create always returns
 * the one shared factory held in InstanceHolder.
 */
package com.meltavan.core.di;

import dagger.internal.Factory;

public final class TraditionalCrypto_Factory implements Factory<TraditionalCrypto> {
  @Override
  public TraditionalCrypto get() {
    // Each get builds a new TraditionalCrypto, so one factory does not mean one instance.
    return newInstance();
  }

  public static TraditionalCrypto_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TraditionalCrypto newInstance() {
    return new TraditionalCrypto();
  }

  private static final class InstanceHolder {
    private static final TraditionalCrypto_Factory INSTANCE = new TraditionalCrypto_Factory();
  }
}
