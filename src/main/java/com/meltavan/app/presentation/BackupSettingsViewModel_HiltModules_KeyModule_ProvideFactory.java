/*
 * Wraps KeyModule.provide() as a stateless Dagger Factory<String>, in which get() and provide()
 * both return the BackupSettingsViewModel name after a null check.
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
public final class BackupSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // The factory holds no state, so one shared instance serves every caller, and the nested holder
  // class delays creating it until create() first runs.
  public static BackupSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BackupSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BackupSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
