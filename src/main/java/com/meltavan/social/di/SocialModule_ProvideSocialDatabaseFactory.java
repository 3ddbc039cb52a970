/*
 * Supplies SocialDatabase to injection. get reads a Context from the provider and passes it to
 * provideSocialDatabase, which calls SocialModule's provider method and rejects a null result. No
 * instance is kept here, so every get call reaches the module method again.
 */
package com.meltavan.social.di;

import android.content.Context;

import com.meltavan.social.data.db.SocialDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialModule_ProvideSocialDatabaseFactory implements Factory<SocialDatabase> {
  private final Provider<Context> contextProvider;

  public SocialModule_ProvideSocialDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SocialDatabase get() {
    return provideSocialDatabase(contextProvider.get());
  }

  public static SocialModule_ProvideSocialDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new SocialModule_ProvideSocialDatabaseFactory(contextProvider);
  }

  public static SocialDatabase provideSocialDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(SocialModule.INSTANCE.provideSocialDatabase(context));
  }
}
