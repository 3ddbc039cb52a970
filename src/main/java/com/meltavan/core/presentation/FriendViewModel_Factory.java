/*
 * Builds a FriendViewModel from a FriendUseCase. create() stores the provider, and get() resolves
 * it on every call and passes it to newInstance, which calls the constructor, so each get() yields
 * a new view model.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.domain.usecase.FriendUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendViewModel_Factory implements Factory<FriendViewModel> {
  private final Provider<FriendUseCase> useCaseProvider;

  public FriendViewModel_Factory(Provider<FriendUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FriendViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static FriendViewModel_Factory create(Provider<FriendUseCase> useCaseProvider) {
    return new FriendViewModel_Factory(useCaseProvider);
  }

  public static FriendViewModel newInstance(FriendUseCase useCase) {
    return new FriendViewModel(useCase);
  }
}
