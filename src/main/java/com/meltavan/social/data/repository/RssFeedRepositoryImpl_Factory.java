/*
 * Builds RssFeedRepositoryImpl from two DAO providers held by the factory. Each get() asks the
 * feed DAO provider first, then the item DAO provider, and passes both to newInstance(), which
 * calls the constructor directly. Whether the DAOs are shared depends on how those providers are
 * scoped.
 */
package com.meltavan.social.data.repository;

import com.meltavan.social.data.dao.RssFeedDao;
import com.meltavan.social.data.dao.RssFeedItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RssFeedRepositoryImpl_Factory implements Factory<RssFeedRepositoryImpl> {
  private final Provider<RssFeedDao> feedDaoProvider;

  private final Provider<RssFeedItemDao> itemDaoProvider;

  public RssFeedRepositoryImpl_Factory(Provider<RssFeedDao> feedDaoProvider,
      Provider<RssFeedItemDao> itemDaoProvider) {
    this.feedDaoProvider = feedDaoProvider;
    this.itemDaoProvider = itemDaoProvider;
  }

  @Override
  public RssFeedRepositoryImpl get() {
    return newInstance(feedDaoProvider.get(), itemDaoProvider.get());
  }

  public static RssFeedRepositoryImpl_Factory create(Provider<RssFeedDao> feedDaoProvider,
      Provider<RssFeedItemDao> itemDaoProvider) {
    return new RssFeedRepositoryImpl_Factory(feedDaoProvider, itemDaoProvider);
  }

  /**
   * Builds the repository from DAOs already in hand, with no providers involved.
   */
  public static RssFeedRepositoryImpl newInstance(RssFeedDao feedDao, RssFeedItemDao itemDao) {
    return new RssFeedRepositoryImpl(feedDao, itemDao);
  }
}
