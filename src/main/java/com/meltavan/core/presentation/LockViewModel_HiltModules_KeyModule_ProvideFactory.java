/*
 * Gives Dagger the LockViewModel key string. get() defers to provide(), which wraps
 * KeyModule.provide() in checkNotNullFromProvides, and create() returns a single shared instance.
 */
package com.meltavan.core.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LockViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on the first create() call, so INSTANCE is built once and lazily.
   */
  private static final class InstanceHolder {
    private static final LockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
