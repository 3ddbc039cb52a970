/*
 * Builds HomeScreenViewModel instances for Dagger from the secure feed, message decryption and
 * conversation count use cases. The constructor and create() only keep the three providers. get()
 * resolves them in that order on every call and hands them to newInstance, so every get() returns
 * a new view model. Whether the use cases are shared depends on their own bindings.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.domain.usecase.DecryptMessageUseCase;
import com.meltavan.core.domain.usecase.GetConversationCountUseCase;
import com.meltavan.core.domain.usecase.SecureFeedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenViewModel_Factory implements Factory<HomeScreenViewModel> {
  private final Provider<SecureFeedUseCase> secureFeedUseCaseProvider;

  private final Provider<DecryptMessageUseCase> decryptMessageUseCaseProvider;

  private final Provider<GetConversationCountUseCase> getConversationCountUseCaseProvider;

  public HomeScreenViewModel_Factory(Provider<SecureFeedUseCase> secureFeedUseCaseProvider,
      Provider<DecryptMessageUseCase> decryptMessageUseCaseProvider,
      Provider<GetConversationCountUseCase> getConversationCountUseCaseProvider) {
    this.secureFeedUseCaseProvider = secureFeedUseCaseProvider;
    this.decryptMessageUseCaseProvider = decryptMessageUseCaseProvider;
    this.getConversationCountUseCaseProvider = getConversationCountUseCaseProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    // Each provider is asked again on every call; this factory caches none of the resolved use
    // cases.
    return newInstance(secureFeedUseCaseProvider.get(), decryptMessageUseCaseProvider.get(), getConversationCountUseCaseProvider.get());
  }

  public static HomeScreenViewModel_Factory create(
      Provider<SecureFeedUseCase> secureFeedUseCaseProvider,
      Provider<DecryptMessageUseCase> decryptMessageUseCaseProvider,
      Provider<GetConversationCountUseCase> getConversationCountUseCaseProvider) {
    return new HomeScreenViewModel_Factory(secureFeedUseCaseProvider, decryptMessageUseCaseProvider, getConversationCountUseCaseProvider);
  }

  /**
   * Builds the view model from concrete use cases without touching any provider, for callers that
   * already hold them.
   */
  public static HomeScreenViewModel newInstance(SecureFeedUseCase secureFeedUseCase,
      DecryptMessageUseCase decryptMessageUseCase,
      GetConversationCountUseCase getConversationCountUseCase) {
    return new HomeScreenViewModel(secureFeedUseCase, decryptMessageUseCase, getConversationCountUseCase);
  }
}
