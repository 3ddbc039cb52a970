/*
 * Makes ConversationListViewModel available to Hilt under the string of its fully qualified class
 * name. BindsModule maps that key to the view model as a ViewModel, and KeyModule contributes the
 * same key to a String set.
 */
package com.meltavan.core.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConversationListViewModel_HiltModules {
  private ConversationListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meltavan.core.presentation.ConversationListViewModel")
    public abstract ViewModel binds(ConversationListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meltavan.core.presentation.ConversationListViewModel";
    }
  }
}
