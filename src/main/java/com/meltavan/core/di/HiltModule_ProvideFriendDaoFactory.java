/*
 * Obtains the FriendDao from a SecureMessageDatabase: get asks the database provider for its
 * instance on each call and passes it to HiltModule.provideFriendDao, whose result is null-checked
 * before return.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.SecureMessageDatabase;
import com.meltavan.core.data.dao.FriendDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideFriendDaoFactory implements Factory<FriendDao> {
  private final Provider<SecureMessageDatabase> dbProvider;

  public HiltModule_ProvideFriendDaoFactory(Provider<SecureMessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FriendDao get() {
    return provideFriendDao(dbProvider.get());
  }

  /**
   * Each call returns a new factory object wrapping the given provider, which is its only state.
   */
  public static HiltModule_ProvideFriendDaoFactory create(
      Provider<SecureMessageDatabase> dbProvider) {
    return new HiltModule_ProvideFriendDaoFactory(dbProvider);
  }

  public static FriendDao provideFriendDao(SecureMessageDatabase db) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideFriendDao(db));
  }
}
