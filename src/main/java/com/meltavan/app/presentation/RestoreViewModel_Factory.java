/*
 * Creates RestoreViewModel instances for Dagger from two providers, an IdentityRecoveryManager and
 * a RecoveryPhraseManager. get() resolves both and passes them to newInstance, which calls the
 * constructor with the recovery manager first.
 */
package com.meltavan.app.presentation;

import com.meltavan.app.recovery.IdentityRecoveryManager;
import com.meltavan.core.crypto.RecoveryPhraseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RestoreViewModel_Factory implements Factory<RestoreViewModel> {
  private final Provider<IdentityRecoveryManager> recoveryManagerProvider;

  private final Provider<RecoveryPhraseManager> phraseManagerProvider;

  public RestoreViewModel_Factory(Provider<IdentityRecoveryManager> recoveryManagerProvider,
      Provider<RecoveryPhraseManager> phraseManagerProvider) {
    this.recoveryManagerProvider = recoveryManagerProvider;
    this.phraseManagerProvider = phraseManagerProvider;
  }

  @Override
  public RestoreViewModel get() {
    // The recovery manager is requested before the phrase manager, so if that request fails, the
    // phrase manager is never requested. Each call builds a new view model.
    return newInstance(recoveryManagerProvider.get(), phraseManagerProvider.get());
  }

  public static RestoreViewModel_Factory create(
      Provider<IdentityRecoveryManager> recoveryManagerProvider,
      Provider<RecoveryPhraseManager> phraseManagerProvider) {
    return new RestoreViewModel_Factory(recoveryManagerProvider, phraseManagerProvider);
  }

  // Callers that hold both managers can build the view model directly here, bypassing the
  // providers.
  public static RestoreViewModel newInstance(IdentityRecoveryManager recoveryManager,
      RecoveryPhraseManager phraseManager) {
    return new RestoreViewModel(recoveryManager, phraseManager);
  }
}
