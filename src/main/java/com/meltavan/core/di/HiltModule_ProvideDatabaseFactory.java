/*
 * Builds the SecureMessageDatabase binding from a Context: get resolves the context from its
 * provider and delegates to HiltModule.provideDatabase.
 */
package com.meltavan.core.di;

import android.content.Context;

import com.meltavan.core.data.SecureMessageDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideDatabaseFactory implements Factory<SecureMessageDatabase> {
  private final Provider<Context> contextProvider;

  public HiltModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SecureMessageDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static HiltModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new HiltModule_ProvideDatabaseFactory(contextProvider);
  }

  /**
   * Callable without a factory instance; a null from HiltModule.provideDatabase fails here with a
   * NullPointerException rather than being handed on.
   */
  public static SecureMessageDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideDatabase(context));
  }
}
