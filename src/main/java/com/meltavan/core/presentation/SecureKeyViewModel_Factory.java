/*
 * Builds a SecureKeyViewModel from one use case. get pulls a SecureKeyUseCase from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.domain.usecase.SecureKeyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureKeyViewModel_Factory implements Factory<SecureKeyViewModel> {
  private final Provider<SecureKeyUseCase> useCaseProvider;

  public SecureKeyViewModel_Factory(Provider<SecureKeyUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SecureKeyViewModel get() {
    // Each call resolves the provider again and builds a new view model.
    return newInstance(useCaseProvider.get());
  }

  public static SecureKeyViewModel_Factory create(Provider<SecureKeyUseCase> useCaseProvider) {
    // Returns a fresh factory on every call, unlike the key factories' single instance.
    return new SecureKeyViewModel_Factory(useCaseProvider);
  }

  public static SecureKeyViewModel newInstance(SecureKeyUseCase useCase) {
    return new SecureKeyViewModel(useCase);
  }
}
