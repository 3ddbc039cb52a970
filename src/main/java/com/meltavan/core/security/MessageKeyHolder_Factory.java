/*
 * Returns a new MessageKeyHolder from the no-argument constructor on every get(). The factory
 * itself exists once, created the first time create() touches InstanceHolder.
 */
package com.meltavan.core.security;

import dagger.internal.Factory;

public final class MessageKeyHolder_Factory implements Factory<MessageKeyHolder> {
  @Override
  public MessageKeyHolder get() {
    return newInstance();
  }

  public static MessageKeyHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageKeyHolder newInstance() {
    return new MessageKeyHolder();
  }

  private static final class InstanceHolder {
    private static final MessageKeyHolder_Factory INSTANCE = new MessageKeyHolder_Factory();
  }
}
