/*
 * Builds a SecurityAlertViewModel from one use case. get takes a SecurityAlertUseCase from the
 * stored provider and passes it to newInstance, which calls the constructor.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.domain.usecase.SecurityAlertUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityAlertViewModel_Factory implements Factory<SecurityAlertViewModel> {
  private final Provider<SecurityAlertUseCase> useCaseProvider;

  public SecurityAlertViewModel_Factory(Provider<SecurityAlertUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SecurityAlertViewModel get() {
    // Each call resolves the provider again and returns a new view model rather than a cached one.
    return newInstance(useCaseProvider.get());
  }

  public static SecurityAlertViewModel_Factory create(
      Provider<SecurityAlertUseCase> useCaseProvider) {
    // Returns a fresh factory on every call.
    return new SecurityAlertViewModel_Factory(useCaseProvider);
  }

  public static SecurityAlertViewModel newInstance(SecurityAlertUseCase useCase) {
    return new SecurityAlertViewModel(useCase);
  }
}
