/*
 * Builds ConversationListViewModel instances for Dagger from the message use case, the friend use
 * case and the group repository. The constructor and create() just keep the three providers. get()
 * resolves them in that order and forwards them to newInstance, so each get() returns a new view
 * model.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.data.repository.GroupRepository;
import com.meltavan.core.domain.usecase.FriendUseCase;
import com.meltavan.core.domain.usecase.SecureMessageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationListViewModel_Factory implements Factory<ConversationListViewModel> {
  private final Provider<SecureMessageUseCase> messageUseCaseProvider;

  private final Provider<FriendUseCase> friendUseCaseProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  public ConversationListViewModel_Factory(Provider<SecureMessageUseCase> messageUseCaseProvider,
      Provider<FriendUseCase> friendUseCaseProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    this.messageUseCaseProvider = messageUseCaseProvider;
    this.friendUseCaseProvider = friendUseCaseProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public ConversationListViewModel get() {
    // The three types differ, so a misordered argument here fails to compile instead of crossing
    // dependencies.
    return newInstance(messageUseCaseProvider.get(), friendUseCaseProvider.get(), groupRepositoryProvider.get());
  }

  public static ConversationListViewModel_Factory create(
      Provider<SecureMessageUseCase> messageUseCaseProvider,
      Provider<FriendUseCase> friendUseCaseProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    return new ConversationListViewModel_Factory(messageUseCaseProvider, friendUseCaseProvider, groupRepositoryProvider);
  }

  /**
   * Static entry point for building the view model from dependencies already in hand, with no
   * providers involved.
   */
  public static ConversationListViewModel newInstance(SecureMessageUseCase messageUseCase,
      FriendUseCase friendUseCase, GroupRepository groupRepository) {
    return new ConversationListViewModel(messageUseCase, friendUseCase, groupRepository);
  }
}
