/*
 * Builds a UserProfileViewModel from two preference repositories, identity and settings. get
 * resolves both stored providers and passes them to newInstance, which calls the constructor. All
 * entry points take identity first, then settings.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.data.preferences.UserIdentityRepository;
import com.meltavan.core.data.preferences.UserSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  /**
   * Providers are kept instead of repositories, so neither repository is obtained until get runs.
   */
  private final Provider<UserIdentityRepository> identityRepositoryProvider;

  private final Provider<UserSettingsRepository> settingsRepositoryProvider;

  public UserProfileViewModel_Factory(Provider<UserIdentityRepository> identityRepositoryProvider,
      Provider<UserSettingsRepository> settingsRepositoryProvider) {
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // Resolves identity, then settings, and returns a new view model on every call.
    return newInstance(identityRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static UserProfileViewModel_Factory create(
      Provider<UserIdentityRepository> identityRepositoryProvider,
      Provider<UserSettingsRepository> settingsRepositoryProvider) {
    // Returns a fresh factory on every call.
    return new UserProfileViewModel_Factory(identityRepositoryProvider, settingsRepositoryProvider);
  }

  public static UserProfileViewModel newInstance(UserIdentityRepository identityRepository,
      UserSettingsRepository settingsRepository) {
    // Lets a caller that already holds both repositories skip the providers.
    return new UserProfileViewModel(identityRepository, settingsRepository);
  }
}
