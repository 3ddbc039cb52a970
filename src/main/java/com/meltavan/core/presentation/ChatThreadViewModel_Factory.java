/*
 * Builds ChatThreadViewModel instances for Dagger from a saved-state handle, two use cases, the
 * group and outbox repositories and the settings repository. create() and the constructor only
 * keep the six providers. get() resolves all of them in constructor order on every call and passes
 * them to newInstance, which invokes the constructor directly. Each get() therefore returns a new
 * view model, and whether its dependencies are shared depends on how each provider is bound.
 */
package com.meltavan.core.presentation;

import androidx.lifecycle.SavedStateHandle;

import com.meltavan.core.data.preferences.UserSettingsRepository;
import com.meltavan.core.data.repository.GroupRepository;
import com.meltavan.core.data.repository.OutboxRepository;
import com.meltavan.core.domain.usecase.FriendUseCase;
import com.meltavan.core.domain.usecase.SecureMessageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatThreadViewModel_Factory implements Factory<ChatThreadViewModel> {
  /**
   * The SavedStateHandle comes through a provider like the other dependencies, so it is fetched
   * again on each get() rather than captured when the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SecureMessageUseCase> messageUseCaseProvider;

  private final Provider<FriendUseCase> friendUseCaseProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<OutboxRepository> outboxRepositoryProvider;

  private final Provider<UserSettingsRepository> settingsRepoProvider;

  public ChatThreadViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SecureMessageUseCase> messageUseCaseProvider,
      Provider<FriendUseCase> friendUseCaseProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<OutboxRepository> outboxRepositoryProvider,
      Provider<UserSettingsRepository> settingsRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.messageUseCaseProvider = messageUseCaseProvider;
    this.friendUseCaseProvider = friendUseCaseProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.outboxRepositoryProvider = outboxRepositoryProvider;
    this.settingsRepoProvider = settingsRepoProvider;
  }

  @Override
  public ChatThreadViewModel get() {
    // Argument order must match newInstance's parameter list; because all six types differ, a
    // swapped argument fails to compile.
    return newInstance(savedStateHandleProvider.get(), messageUseCaseProvider.get(), friendUseCaseProvider.get(), groupRepositoryProvider.get(), outboxRepositoryProvider.get(), settingsRepoProvider.get());
  }

  /**
   * Returns a new factory on each call; no provider is invoked here.
   */
  public static ChatThreadViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SecureMessageUseCase> messageUseCaseProvider,
      Provider<FriendUseCase> friendUseCaseProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<OutboxRepository> outboxRepositoryProvider,
      Provider<UserSettingsRepository> settingsRepoProvider) {
    return new ChatThreadViewModel_Factory(savedStateHandleProvider, messageUseCaseProvider, friendUseCaseProvider, groupRepositoryProvider, outboxRepositoryProvider, settingsRepoProvider);
  }

  /**
   * Lets a caller build the view model with concrete dependencies, bypassing every provider.
   */
  public static ChatThreadViewModel newInstance(SavedStateHandle savedStateHandle,
      SecureMessageUseCase messageUseCase, FriendUseCase friendUseCase,
      GroupRepository groupRepository, OutboxRepository outboxRepository,
      UserSettingsRepository settingsRepo) {
    return new ChatThreadViewModel(savedStateHandle, messageUseCase, friendUseCase, groupRepository, outboxRepository, settingsRepo);
  }
}
