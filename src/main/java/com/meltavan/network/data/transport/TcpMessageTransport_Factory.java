/*
 * Creates a TcpMessageTransport through the no-argument constructor on each get() call. create()
 * returns one shared factory, which JVM class initialization builds in InstanceHolder on first
 * access.
 */
package com.meltavan.network.data.transport;

import dagger.internal.Factory;

public final class TcpMessageTransport_Factory implements Factory<TcpMessageTransport> {
  @Override
  public TcpMessageTransport get() {
    return newInstance();
  }

  public static TcpMessageTransport_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TcpMessageTransport newInstance() {
    return new TcpMessageTransport();
  }

  private static final class InstanceHolder {
    private static final TcpMessageTransport_Factory INSTANCE = new TcpMessageTransport_Factory();
  }
}
