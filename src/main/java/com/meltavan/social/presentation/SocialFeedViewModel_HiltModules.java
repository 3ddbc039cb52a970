/*
 * Registers SocialFeedViewModel with Hilt. BindsModule adds it to a ViewModel map keyed by its
 * fully qualified class name, and KeyModule adds that same name to a string set. Both strings must
 * match exactly so that they refer to the same view model.
 */
package com.meltavan.social.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SocialFeedViewModel_HiltModules {
  private SocialFeedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meltavan.social.presentation.SocialFeedViewModel")
    public abstract ViewModel binds(SocialFeedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meltavan.social.presentation.SocialFeedViewModel";
    }
  }
}
