/*
 * Builds a SecureFeedViewModel from one use case. get pulls a SecureFeedUseCase from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.domain.usecase.SecureFeedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureFeedViewModel_Factory implements Factory<SecureFeedViewModel> {
  private final Provider<SecureFeedUseCase> useCaseProvider;

  public SecureFeedViewModel_Factory(Provider<SecureFeedUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SecureFeedViewModel get() {
    // Each call asks the provider again and builds a new view model. Whether the use case is
    // shared depends on its own binding.
    return newInstance(useCaseProvider.get());
  }

  public static SecureFeedViewModel_Factory create(Provider<SecureFeedUseCase> useCaseProvider) {
    // Returns a fresh factory on every call; nothing is cached here.
    return new SecureFeedViewModel_Factory(useCaseProvider);
  }

  public static SecureFeedViewModel newInstance(SecureFeedUseCase useCase) {
    return new SecureFeedViewModel(useCase);
  }
}
