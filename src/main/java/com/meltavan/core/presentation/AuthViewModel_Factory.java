/*
 * Builds AuthViewModel instances for Dagger from an identity repository and a settings repository.
 * create() and the constructor just store the two providers. get() resolves both, in that order,
 * and hands them to newInstance, which calls the constructor, so each get() yields a new view
 * model.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.data.preferences.UserIdentityRepository;
import com.meltavan.core.data.preferences.UserSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  /**
   * Held as providers rather than instances, so nothing is resolved until get() runs.
   */
  private final Provider<UserIdentityRepository> identityRepositoryProvider;

  private final Provider<UserSettingsRepository> settingsRepositoryProvider;

  public AuthViewModel_Factory(Provider<UserIdentityRepository> identityRepositoryProvider,
      Provider<UserSettingsRepository> settingsRepositoryProvider) {
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AuthViewModel get() {
    return newInstance(identityRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static AuthViewModel_Factory create(
      Provider<UserIdentityRepository> identityRepositoryProvider,
      Provider<UserSettingsRepository> settingsRepositoryProvider) {
    return new AuthViewModel_Factory(identityRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Static so a caller that already holds both repositories can build the view model without any
   * provider.
   */
  public static AuthViewModel newInstance(UserIdentityRepository identityRepository,
      UserSettingsRepository settingsRepository) {
    return new AuthViewModel(identityRepository, settingsRepository);
  }
}
