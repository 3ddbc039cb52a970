/*
 * Hands Dagger the ConversationListViewModel key string. get() and the static provide() both
 * return KeyModule.provide() passed through checkNotNullFromProvides, which throws if the value is
 * null. create() returns one shared factory.
 */
package com.meltavan.core.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConversationListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConversationListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConversationListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class defers building INSTANCE until create() is first called.
   */
  private static final class InstanceHolder {
    private static final ConversationListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConversationListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
