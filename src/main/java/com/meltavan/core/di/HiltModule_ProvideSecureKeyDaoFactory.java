/*
 * Supplies a SecureKeyDao. Each get asks the provider for a SecureMessageDatabase and passes it to
 * HiltModule.INSTANCE.provideSecureKeyDao, whose result must not be null.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.SecureMessageDatabase;
import com.meltavan.core.data.dao.SecureKeyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideSecureKeyDaoFactory implements Factory<SecureKeyDao> {
  private final Provider<SecureMessageDatabase> dbProvider;

  public HiltModule_ProvideSecureKeyDaoFactory(Provider<SecureMessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SecureKeyDao get() {
    return provideSecureKeyDao(dbProvider.get());
  }

  /**
   * create only stores the provider; the database is not touched until get runs.
   */
  public static HiltModule_ProvideSecureKeyDaoFactory create(
      Provider<SecureMessageDatabase> dbProvider) {
    return new HiltModule_ProvideSecureKeyDaoFactory(dbProvider);
  }

  public static SecureKeyDao provideSecureKeyDao(SecureMessageDatabase db) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideSecureKeyDao(db));
  }
}
