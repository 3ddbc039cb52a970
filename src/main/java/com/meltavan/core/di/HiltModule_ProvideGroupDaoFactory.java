/*
 * Resolves a GroupDao: the database provider is queried inside get, and the database is handed to
 * HiltModule.provideGroupDao, whose result must be non-null or a NullPointerException is thrown.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.SecureMessageDatabase;
import com.meltavan.core.data.dao.GroupDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideGroupDaoFactory implements Factory<GroupDao> {
  private final Provider<SecureMessageDatabase> dbProvider;

  public HiltModule_ProvideGroupDaoFactory(Provider<SecureMessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public GroupDao get() {
    return provideGroupDao(dbProvider.get());
  }

  public static HiltModule_ProvideGroupDaoFactory create(
      Provider<SecureMessageDatabase> dbProvider) {
    return new HiltModule_ProvideGroupDaoFactory(dbProvider);
  }

  /**
   * Being static, this can be called with a database already in hand, without a factory or
   * provider.
   */
  public static GroupDao provideGroupDao(SecureMessageDatabase db) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideGroupDao(db));
  }
}
