/*
 * Registers ManageGroupViewModel with Hilt. BindsModule adds the view model to a string-keyed map
 * of ViewModel bindings, and KeyModule adds the same class-name string to a set of keys.
 */
package com.meltavan.app.ui.screens.social;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageGroupViewModel_HiltModules {
  private ManageGroupViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meltavan.app.ui.screens.social.ManageGroupViewModel")
    public abstract ViewModel binds(ManageGroupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the @StringKey in BindsModule character for character, because both
      // entries name the same view model.
      return "com.meltavan.app.ui.screens.social.ManageGroupViewModel";
    }
  }
}
