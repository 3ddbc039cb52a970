/*
 * Registers ChatThreadViewModel with Hilt. BindsModule exposes it as a ViewModel in a map keyed by
 * its fully qualified class name, and KeyModule adds that same name to a String set.
 */
package com.meltavan.core.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatThreadViewModel_HiltModules {
  private ChatThreadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide() must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.meltavan.core.presentation.ChatThreadViewModel")
    public abstract ViewModel binds(ChatThreadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meltavan.core.presentation.ChatThreadViewModel";
    }
  }
}
