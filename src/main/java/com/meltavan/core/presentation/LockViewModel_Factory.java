/*
 * Turns four stored providers into LockViewModel instances for Dagger. The constructor and
 * create() keep the providers without calling them, so nothing is resolved until get(). get() then
 * resolves them and passes the results to the static newInstance, which invokes the constructor.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.data.preferences.UserIdentityRepository;
import com.meltavan.core.domain.usecase.SecureMessageUseCase;
import com.meltavan.core.security.AppLockRepository;
import com.meltavan.core.security.MessageEncryptionKeyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LockViewModel from the app lock repository, the identity repository, the message key
 * manager and the message use case. Each get() creates a new view model.
 */
public final class LockViewModel_Factory implements Factory<LockViewModel> {
  /**
   * The provider fields are final and set once in the constructor; the factory holds no other
   * state.
   */
  private final Provider<AppLockRepository> lockRepoProvider;

  private final Provider<UserIdentityRepository> identityRepoProvider;

  private final Provider<MessageEncryptionKeyManager> msgKeyManagerProvider;

  private final Provider<SecureMessageUseCase> messageUseCaseProvider;

  public LockViewModel_Factory(Provider<AppLockRepository> lockRepoProvider,
      Provider<UserIdentityRepository> identityRepoProvider,
      Provider<MessageEncryptionKeyManager> msgKeyManagerProvider,
      Provider<SecureMessageUseCase> messageUseCaseProvider) {
    this.lockRepoProvider = lockRepoProvider;
    this.identityRepoProvider = identityRepoProvider;
    this.msgKeyManagerProvider = msgKeyManagerProvider;
    this.messageUseCaseProvider = messageUseCaseProvider;
  }

  @Override
  public LockViewModel get() {
    // All four providers are read again on every call, in constructor order.
    return newInstance(lockRepoProvider.get(), identityRepoProvider.get(), msgKeyManagerProvider.get(), messageUseCaseProvider.get());
  }

  /**
   * Only wraps the providers in a new factory; no provider is called here.
   */
  public static LockViewModel_Factory create(Provider<AppLockRepository> lockRepoProvider,
      Provider<UserIdentityRepository> identityRepoProvider,
      Provider<MessageEncryptionKeyManager> msgKeyManagerProvider,
      Provider<SecureMessageUseCase> messageUseCaseProvider) {
    return new LockViewModel_Factory(lockRepoProvider, identityRepoProvider, msgKeyManagerProvider, messageUseCaseProvider);
  }

  /**
   * The four parameter types all differ, so a reordering at a call site is caught at compile time.
   * Callers that hold concrete dependencies can call this directly.
   */
  public static LockViewModel newInstance(AppLockRepository lockRepo,
      UserIdentityRepository identityRepo, MessageEncryptionKeyManager msgKeyManager,
      SecureMessageUseCase messageUseCase) {
    return new LockViewModel(lockRepo, identityRepo, msgKeyManager, messageUseCase);
  }
}
