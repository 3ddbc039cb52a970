/*
 * Supplies the key string from KeyModule.provide through a Factory. get delegates to the static
 * provide.
 */
package com.meltavan.core.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecureKeyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecureKeyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first call, so one shared instance is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(SecureKeyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SecureKeyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecureKeyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
