/*
 * Builds IdentityRecoveryManager objects for Dagger from five providers: a Context, a
 * RecoveryPhraseManager, the identity and settings repositories, and a TorManager. The static
 * create wraps the providers in a new factory. Each call to get pulls one value from every
 * provider and hands them to the static newInstance, which calls the constructor directly. Code
 * that already holds the five dependencies can call newInstance and skip the providers altogether.
 */
package com.meltavan.app.recovery;

import android.content.Context;

import com.meltavan.core.crypto.RecoveryPhraseManager;
import com.meltavan.core.data.preferences.UserIdentityRepository;
import com.meltavan.core.data.preferences.UserSettingsRepository;
import com.meltavan.network.tor.TorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityRecoveryManager_Factory implements Factory<IdentityRecoveryManager> {
  /**
   * The five provider fields are set once in the constructor and never reassigned. They are asked
   * again on every get call, so whether two managers share a dependency depends on how that
   * provider is scoped.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RecoveryPhraseManager> phraseManagerProvider;

  private final Provider<UserIdentityRepository> identityRepoProvider;

  private final Provider<UserSettingsRepository> settingsRepoProvider;

  private final Provider<TorManager> torManagerProvider;

  public IdentityRecoveryManager_Factory(Provider<Context> contextProvider,
      Provider<RecoveryPhraseManager> phraseManagerProvider,
      Provider<UserIdentityRepository> identityRepoProvider,
      Provider<UserSettingsRepository> settingsRepoProvider,
      Provider<TorManager> torManagerProvider) {
    this.contextProvider = contextProvider;
    this.phraseManagerProvider = phraseManagerProvider;
    this.identityRepoProvider = identityRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.torManagerProvider = torManagerProvider;
  }

  @Override
  public IdentityRecoveryManager get() {
    // Java evaluates these arguments left to right: context, phrase manager, identity repository,
    // settings repository, then Tor manager. If a provider throws, the constructor is never
    // reached.
    return newInstance(contextProvider.get(), phraseManagerProvider.get(), identityRepoProvider.get(), settingsRepoProvider.get(), torManagerProvider.get());
  }

  public static IdentityRecoveryManager_Factory create(Provider<Context> contextProvider,
      Provider<RecoveryPhraseManager> phraseManagerProvider,
      Provider<UserIdentityRepository> identityRepoProvider,
      Provider<UserSettingsRepository> settingsRepoProvider,
      Provider<TorManager> torManagerProvider) {
    return new IdentityRecoveryManager_Factory(contextProvider, phraseManagerProvider, identityRepoProvider, settingsRepoProvider, torManagerProvider);
  }

  public static IdentityRecoveryManager newInstance(Context context,
      RecoveryPhraseManager phraseManager, UserIdentityRepository identityRepo,
      UserSettingsRepository settingsRepo, TorManager torManager) {
    return new IdentityRecoveryManager(context, phraseManager, identityRepo, settingsRepo, torManager);
  }
}
