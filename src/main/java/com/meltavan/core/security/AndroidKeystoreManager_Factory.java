/*
 * Creates AndroidKeystoreManager objects with the no-argument constructor, a new one on every
 * get() call, while create() returns the single factory built lazily in InstanceHolder.
 */
package com.meltavan.core.security;

import dagger.internal.Factory;

public final class AndroidKeystoreManager_Factory implements Factory<AndroidKeystoreManager> {
  @Override
  public AndroidKeystoreManager get() {
    return newInstance();
  }

  public static AndroidKeystoreManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidKeystoreManager newInstance() {
    return new AndroidKeystoreManager();
  }

  private static final class InstanceHolder {
    private static final AndroidKeystoreManager_Factory INSTANCE = new AndroidKeystoreManager_Factory();
  }
}
