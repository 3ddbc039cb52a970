/*
 * Registers BackupSettingsViewModel with Hilt: BindsModule maps the class's full name to the
 * instance as a ViewModel, and KeyModule adds the same name to a string set.
 */
package com.meltavan.app.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BackupSettingsViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay equal to the string KeyModule.provide() returns, so that both bindings
     * name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.meltavan.app.presentation.BackupSettingsViewModel")
    public abstract ViewModel binds(BackupSettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meltavan.app.presentation.BackupSettingsViewModel";
    }
  }

  private BackupSettingsViewModel_HiltModules() {
  }
}
