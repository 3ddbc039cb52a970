/*
 * Supplies the key string from KeyModule.provide through a Factory. Both get and the static
 * provide return that same value.
 */
package com.meltavan.core.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagesScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessagesScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on the first call, so one shared instance is created lazily and
    // returned every time.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(MessagesScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MessagesScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessagesScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
