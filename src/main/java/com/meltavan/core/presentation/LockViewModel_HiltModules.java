/*
 * Registers LockViewModel with Hilt under its fully qualified class name. BindsModule maps that
 * string to the view model as a ViewModel, and KeyModule puts the same string into a String set.
 */
package com.meltavan.core.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LockViewModel_HiltModules {
  private LockViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meltavan.core.presentation.LockViewModel")
    public abstract ViewModel binds(LockViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey value in BindsModule.
      return "com.meltavan.core.presentation.LockViewModel";
    }
  }
}
