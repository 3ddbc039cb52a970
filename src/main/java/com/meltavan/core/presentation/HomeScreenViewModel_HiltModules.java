/*
 * Exposes HomeScreenViewModel to Hilt. BindsModule places it in a String-keyed ViewModel map, and
 * KeyModule adds the matching key to a String set.
 */
package com.meltavan.core.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeScreenViewModel_HiltModules {
  private HomeScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meltavan.core.presentation.HomeScreenViewModel")
    public abstract ViewModel binds(HomeScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same literal as the map key in BindsModule and equal to the view model's fully qualified
      // class name; change both together.
      return "com.meltavan.core.presentation.HomeScreenViewModel";
    }
  }
}
