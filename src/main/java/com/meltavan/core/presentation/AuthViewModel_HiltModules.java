/*
 * Registers AuthViewModel with Hilt twice under one key. BindsModule puts it into a
 * String-to-ViewModel map, and KeyModule adds the same fully qualified class name to a String set.
 * Both literals must stay equal to each other and to the class name.
 */
package com.meltavan.core.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meltavan.core.presentation.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meltavan.core.presentation.AuthViewModel";
    }
  }
}
