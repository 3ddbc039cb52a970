/*
 * Supplies the ManageGroupViewModel key string to Dagger. Both get and provide return the result
 * of KeyModule.provide() after a non-null check. Every call to create returns one shared factory
 * instance.
 */
package com.meltavan.app.ui.screens.social;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageGroupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageGroupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManageGroupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized only when create first reads INSTANCE. The shared factory is
     * therefore built lazily, and only once per class loader.
     */
    private static final ManageGroupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageGroupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
