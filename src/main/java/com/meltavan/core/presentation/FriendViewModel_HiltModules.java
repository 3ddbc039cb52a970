/*
 * Registers FriendViewModel with Hilt under the string of its fully qualified class name. It
 * appears once as a ViewModel map entry in BindsModule and once as a String set entry in
 * KeyModule.
 */
package com.meltavan.core.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FriendViewModel_HiltModules {
  private FriendViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to the literal returned by KeyModule.provide().
     */
    @Binds
    @IntoMap
    @StringKey("com.meltavan.core.presentation.FriendViewModel")
    public abstract ViewModel binds(FriendViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meltavan.core.presentation.FriendViewModel";
    }
  }
}
