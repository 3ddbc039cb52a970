/*
 * Registers P2PViewModel with Hilt: BindsModule adds the instance to a ViewModel map under the
 * class's full name, and KeyModule contributes the same name to a string set.
 */
package com.meltavan.app.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class P2PViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule.provide() returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.meltavan.app.presentation.P2PViewModel")
    public abstract ViewModel binds(P2PViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meltavan.app.presentation.P2PViewModel";
    }
  }

  private P2PViewModel_HiltModules() {
  }
}
