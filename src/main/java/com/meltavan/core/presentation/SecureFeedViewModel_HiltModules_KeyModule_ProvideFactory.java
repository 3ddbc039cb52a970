/*
 * Supplies the key string from KeyModule.provide through a Factory. get simply delegates to the
 * static provide.
 */
package com.meltavan.core.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecureFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecureFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first call, so one shared instance is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(SecureFeedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SecureFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecureFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
