/*
 * Exposes the RssFeedItemDao that SocialModule derives from a SocialDatabase; get() resolves the
 * database on every call and passes it through provideRssFeedItemDao().
 */
package com.meltavan.social.di;

import com.meltavan.social.data.dao.RssFeedItemDao;
import com.meltavan.social.data.db.SocialDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialModule_ProvideRssFeedItemDaoFactory implements Factory<RssFeedItemDao> {
  private final Provider<SocialDatabase> dbProvider;

  public SocialModule_ProvideRssFeedItemDaoFactory(Provider<SocialDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RssFeedItemDao get() {
    return provideRssFeedItemDao(dbProvider.get());
  }

  public static SocialModule_ProvideRssFeedItemDaoFactory create(
      Provider<SocialDatabase> dbProvider) {
    return new SocialModule_ProvideRssFeedItemDaoFactory(dbProvider);
  }

  public static RssFeedItemDao provideRssFeedItemDao(SocialDatabase db) {
    // A null from SocialModule.INSTANCE.provideRssFeedItemDao throws NullPointerException here,
    // because the binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(SocialModule.INSTANCE.provideRssFeedItemDao(db));
  }
}
