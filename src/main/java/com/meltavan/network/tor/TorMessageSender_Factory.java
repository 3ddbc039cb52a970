/*
 * Builds a new TorMessageSender, which needs no dependencies, on each get() call. create() returns
 * the single factory instance kept in InstanceHolder, which is built lazily on first use.
 */
package com.meltavan.network.tor;

import dagger.internal.Factory;

public final class TorMessageSender_Factory implements Factory<TorMessageSender> {
  @Override
  public TorMessageSender get() {
    return newInstance();
  }

  public static TorMessageSender_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TorMessageSender newInstance() {
    return new TorMessageSender();
  }

  private static final class InstanceHolder {
    private static final TorMessageSender_Factory INSTANCE = new TorMessageSender_Factory();
  }
}
