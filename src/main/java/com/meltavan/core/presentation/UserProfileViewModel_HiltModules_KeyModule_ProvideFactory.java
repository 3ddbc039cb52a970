/*
 * Supplies the String returned by UserProfileViewModel_HiltModules.KeyModule.provide() to the
 * dependency graph. create() hands out one shared factory, and both get() and the static provide()
 * go through the same null-checked call.
 */
package com.meltavan.core.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserProfileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
