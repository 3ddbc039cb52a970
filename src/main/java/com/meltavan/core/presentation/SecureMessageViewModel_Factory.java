/*
 * Builds a SecureMessageViewModel from five use cases. The factory holds one provider per use
 * case. get resolves all five and passes them to newInstance, which calls the constructor. The
 * constructor, create and newInstance take their arguments in the same order: send, get-by-id,
 * decrypt, delete, count.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.domain.usecase.DecryptMessageUseCase;
import com.meltavan.core.domain.usecase.DeleteMessageUseCase;
import com.meltavan.core.domain.usecase.GetConversationCountUseCase;
import com.meltavan.core.domain.usecase.GetMessageByIdUseCase;
import com.meltavan.core.domain.usecase.SendMessageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureMessageViewModel_Factory implements Factory<SecureMessageViewModel> {
  /**
   * Providers are stored rather than use cases, so no use case is obtained until get runs.
   */
  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private final Provider<GetMessageByIdUseCase> getMessageByIdUseCaseProvider;

  private final Provider<DecryptMessageUseCase> decryptMessageUseCaseProvider;

  private final Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider;

  private final Provider<GetConversationCountUseCase> getConversationCountUseCaseProvider;

  public SecureMessageViewModel_Factory(Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<GetMessageByIdUseCase> getMessageByIdUseCaseProvider,
      Provider<DecryptMessageUseCase> decryptMessageUseCaseProvider,
      Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider,
      Provider<GetConversationCountUseCase> getConversationCountUseCaseProvider) {
    // Each field is assigned as given; a null provider is only noticed when get calls it.
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.getMessageByIdUseCaseProvider = getMessageByIdUseCaseProvider;
    this.decryptMessageUseCaseProvider = decryptMessageUseCaseProvider;
    this.deleteMessageUseCaseProvider = deleteMessageUseCaseProvider;
    this.getConversationCountUseCaseProvider = getConversationCountUseCaseProvider;
  }

  @Override
  public SecureMessageViewModel get() {
    // Resolves the providers left to right and builds a new view model on every call. Each
    // argument type is distinct, so passing them to newInstance in the wrong order fails at
    // compile time.
    return newInstance(sendMessageUseCaseProvider.get(), getMessageByIdUseCaseProvider.get(), decryptMessageUseCaseProvider.get(), deleteMessageUseCaseProvider.get(), getConversationCountUseCaseProvider.get());
  }

  public static SecureMessageViewModel_Factory create(
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<GetMessageByIdUseCase> getMessageByIdUseCaseProvider,
      Provider<DecryptMessageUseCase> decryptMessageUseCaseProvider,
      Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider,
      Provider<GetConversationCountUseCase> getConversationCountUseCaseProvider) {
    // Returns a fresh factory on every call; it keeps no shared instance.
    return new SecureMessageViewModel_Factory(sendMessageUseCaseProvider, getMessageByIdUseCaseProvider, decryptMessageUseCaseProvider, deleteMessageUseCaseProvider, getConversationCountUseCaseProvider);
  }

  public static SecureMessageViewModel newInstance(SendMessageUseCase sendMessageUseCase,
      GetMessageByIdUseCase getMessageByIdUseCase, DecryptMessageUseCase decryptMessageUseCase,
      DeleteMessageUseCase deleteMessageUseCase,
      GetConversationCountUseCase getConversationCountUseCase) {
    // Lets a caller that already holds the five use cases build the view model without providers.
    // The arguments go to the constructor unchanged.
    return new SecureMessageViewModel(sendMessageUseCase, getMessageByIdUseCase, decryptMessageUseCase, deleteMessageUseCase, getConversationCountUseCase);
  }
}
