/*
 * Creates OnboardingViewModel instances for Dagger: get() takes a RecoveryPhraseManager from the
 * stored provider and passes it to newInstance, which calls the view model constructor, while
 * create() just wraps the provider.
 */
package com.meltavan.app.presentation;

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
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<RecoveryPhraseManager> phraseManagerProvider;

  public OnboardingViewModel_Factory(Provider<RecoveryPhraseManager> phraseManagerProvider) {
    this.phraseManagerProvider = phraseManagerProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Each call queries the provider again and builds a new view model, and nothing is cached
    // here.
    return newInstance(phraseManagerProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<RecoveryPhraseManager> phraseManagerProvider) {
    return new OnboardingViewModel_Factory(phraseManagerProvider);
  }

  public static OnboardingViewModel newInstance(RecoveryPhraseManager phraseManager) {
    return new OnboardingViewModel(phraseManager);
  }
}
