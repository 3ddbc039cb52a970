/*
 * Supplies the FriendViewModel key string: get() calls provide(), which checks KeyModule.provide()
 * with checkNotNullFromProvides. create() returns one instance, built lazily through
 * InstanceHolder.
 */
package com.meltavan.core.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FriendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * KeyModule.provide() returns a constant literal, so this check never fails here.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FriendViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FriendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
