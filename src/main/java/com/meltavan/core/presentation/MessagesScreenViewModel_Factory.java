/*
 * Builds MessagesScreenViewModel instances for Dagger from four use cases for secure messages,
 * sending, deleting and decrypting. The constructor and create() only keep the providers. get()
 * resolves all four in constructor order and passes them to newInstance, which calls the
 * constructor, so each get() yields a new view model.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.domain.usecase.DecryptMessageUseCase;
import com.meltavan.core.domain.usecase.DeleteMessageUseCase;
import com.meltavan.core.domain.usecase.SecureMessageUseCase;
import com.meltavan.core.domain.usecase.SendMessageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesScreenViewModel_Factory implements Factory<MessagesScreenViewModel> {
  /**
   * Each use case sits behind a provider, which delays its creation until get() and leaves it to
   * the binding whether instances are shared.
   */
  private final Provider<SecureMessageUseCase> secureMessageUseCaseProvider;

  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private final Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider;

  private final Provider<DecryptMessageUseCase> decryptMessageUseCaseProvider;

  public MessagesScreenViewModel_Factory(
      Provider<SecureMessageUseCase> secureMessageUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider,
      Provider<DecryptMessageUseCase> decryptMessageUseCaseProvider) {
    this.secureMessageUseCaseProvider = secureMessageUseCaseProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.deleteMessageUseCaseProvider = deleteMessageUseCaseProvider;
    this.decryptMessageUseCaseProvider = decryptMessageUseCaseProvider;
  }

  @Override
  public MessagesScreenViewModel get() {
    // Resolution happens on every call; if any provider throws, no view model is built.
    return newInstance(secureMessageUseCaseProvider.get(), sendMessageUseCaseProvider.get(), deleteMessageUseCaseProvider.get(), decryptMessageUseCaseProvider.get());
  }

  public static MessagesScreenViewModel_Factory create(
      Provider<SecureMessageUseCase> secureMessageUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider,
      Provider<DecryptMessageUseCase> decryptMessageUseCaseProvider) {
    return new MessagesScreenViewModel_Factory(secureMessageUseCaseProvider, sendMessageUseCaseProvider, deleteMessageUseCaseProvider, decryptMessageUseCaseProvider);
  }

  /**
   * Static so the view model can be built from concrete use cases without providers. All four
   * parameter types differ, so swapped arguments fail to compile.
   */
  public static MessagesScreenViewModel newInstance(SecureMessageUseCase secureMessageUseCase,
      SendMessageUseCase sendMessageUseCase, DeleteMessageUseCase deleteMessageUseCase,
      DecryptMessageUseCase decryptMessageUseCase) {
    return new MessagesScreenViewModel(secureMessageUseCase, sendMessageUseCase, deleteMessageUseCase, decryptMessageUseCase);
  }
}
