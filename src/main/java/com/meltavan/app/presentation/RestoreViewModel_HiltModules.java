/*
 * Registers RestoreViewModel with Hilt: BindsModule places the instance in a ViewModel map under
 * the class's full name, and KeyModule adds the same name to a string set.
 */
package com.meltavan.app.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RestoreViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string KeyModule.provide() returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.meltavan.app.presentation.RestoreViewModel")
    public abstract ViewModel binds(RestoreViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meltavan.app.presentation.RestoreViewModel";
    }
  }

  private RestoreViewModel_HiltModules() {
  }
}
