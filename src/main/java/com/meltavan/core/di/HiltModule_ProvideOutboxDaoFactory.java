/*
 * Fetches the OutboxDao from a SecureMessageDatabase: get asks its provider for the database and
 * delegates to HiltModule.provideOutboxDao.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.SecureMessageDatabase;
import com.meltavan.core.data.dao.OutboxDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideOutboxDaoFactory implements Factory<OutboxDao> {
  private final Provider<SecureMessageDatabase> dbProvider;

  public HiltModule_ProvideOutboxDaoFactory(Provider<SecureMessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public OutboxDao get() {
    return provideOutboxDao(dbProvider.get());
  }

  public static HiltModule_ProvideOutboxDaoFactory create(
      Provider<SecureMessageDatabase> dbProvider) {
    return new HiltModule_ProvideOutboxDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory instance; the module's result is returned only if non-null, otherwise
   * checkNotNullFromProvides throws NullPointerException.
   */
  public static OutboxDao provideOutboxDao(SecureMessageDatabase db) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideOutboxDao(db));
  }
}
