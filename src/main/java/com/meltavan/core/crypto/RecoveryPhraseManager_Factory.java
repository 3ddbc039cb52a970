/*
 * Builds RecoveryPhraseManager objects from a Context provider. create wraps the given provider in
 * a new factory. Each get call reads the provider and passes the value to newInstance, which calls
 * the constructor.
 */
package com.meltavan.core.crypto;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryPhraseManager_Factory implements Factory<RecoveryPhraseManager> {
  private final Provider<Context> contextProvider;

  public RecoveryPhraseManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecoveryPhraseManager get() {
    return newInstance(contextProvider.get());
  }

  public static RecoveryPhraseManager_Factory create(Provider<Context> contextProvider) {
    return new RecoveryPhraseManager_Factory(contextProvider);
  }

  public static RecoveryPhraseManager newInstance(Context context) {
    return new RecoveryPhraseManager(context);
  }
}
