/*
 * Exposes the RssFeedDao that SocialModule derives from a SocialDatabase. On each call, get()
 * resolves the database from dbProvider and hands it to provideRssFeedDao().
 */
package com.meltavan.social.di;

import com.meltavan.social.data.dao.RssFeedDao;
import com.meltavan.social.data.db.SocialDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialModule_ProvideRssFeedDaoFactory implements Factory<RssFeedDao> {
  private final Provider<SocialDatabase> dbProvider;

  public SocialModule_ProvideRssFeedDaoFactory(Provider<SocialDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RssFeedDao get() {
    return provideRssFeedDao(dbProvider.get());
  }

  public static SocialModule_ProvideRssFeedDaoFactory create(Provider<SocialDatabase> dbProvider) {
    return new SocialModule_ProvideRssFeedDaoFactory(dbProvider);
  }

  public static RssFeedDao provideRssFeedDao(SocialDatabase db) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // DAO fails here rather than at first use.
    return Preconditions.checkNotNullFromProvides(SocialModule.INSTANCE.provideRssFeedDao(db));
  }
}
