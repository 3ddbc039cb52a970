package com.meltavan.core.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt ViewModel Module for SettingsViewModel
 *
 * This module provides the necessary Dagger Hilt bindings for automatically
 * generating and injecting SettingsViewModel instances.
 */
public final class SettingsViewModel_HiltModules {
    /**
     * The private constructor keeps this holder class from being instantiated. It only groups the
     * two nested modules.
     */
    private SettingsViewModel_HiltModules() {}

    /**
     * Module that binds SettingsViewModel to the Dagger Hilt ViewModel system.
     */
    @Module
    public abstract static class BindsModule {
        private BindsModule() {}

        /**
         * This key must equal the fully qualified class name and the string returned by
         * KeyModule.provide. If they differ, a lookup by key will not find this entry.
         */
        @Binds
        @IntoMap
        @StringKey("com.meltavan.core.presentation.SettingsViewModel")
        public abstract ViewModel binds(SettingsViewModel viewModel);
    }

    /**
     * Module that provides the key for SettingsViewModel in the ViewModel map.
     */
    @Module
    public static final class KeyModule {
        private KeyModule() {}

        /**
         * Adds the key to a set, so a duplicate string leaves one entry.
         */
        @Provides
        @IntoSet
        public static String provide() {
            return "com.meltavan.core.presentation.SettingsViewModel";
        }
    }
}
