/*
 * Exposes RestoreViewModel_HiltModules.KeyModule.provide() as a stateless Factory<String>, in
 * which get() and provide() return the RestoreViewModel name after a null check.
 */
package com.meltavan.app.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RestoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RestoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RestoreViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialised only when create() first touches it, so the single shared
  // factory is built lazily and only once per class loader.
  private static final class InstanceHolder {
    private static final RestoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
