/*
 * Supplies SocialFeedViewModel's class-name key to Dagger's string set through one shared factory;
 * get() returns the constant from KeyModule.provide() after a null check.
 */
package com.meltavan.social.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SocialFeedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built on the first create() call through class loading, so all callers share one instance.
   */
  private static final class InstanceHolder {
    private static final SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
