/*
 * Builds an AppLockRepository from a Context taken from the stored provider. get() asks the
 * provider on each call and passes the result to newInstance, so every call constructs a new
 * repository.
 */
package com.meltavan.core.security;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLockRepository_Factory implements Factory<AppLockRepository> {
  private final Provider<Context> contextProvider;

  public AppLockRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppLockRepository get() {
    return newInstance(contextProvider.get());
  }

  public static AppLockRepository_Factory create(Provider<Context> contextProvider) {
    return new AppLockRepository_Factory(contextProvider);
  }

  public static AppLockRepository newInstance(Context context) {
    return new AppLockRepository(context);
  }
}
