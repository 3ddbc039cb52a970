/*
 * Supplies a SecureFeedItemDao to the dependency graph. Each get pulls a SecureMessageDatabase
 * from the injected provider and passes it to HiltModule.INSTANCE.provideSecureFeedItemDao, which
 * must not return null.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.SecureMessageDatabase;
import com.meltavan.core.data.dao.SecureFeedItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideSecureFeedItemDaoFactory implements Factory<SecureFeedItemDao> {
  private final Provider<SecureMessageDatabase> dbProvider;

  public HiltModule_ProvideSecureFeedItemDaoFactory(Provider<SecureMessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SecureFeedItemDao get() {
    // The database provider is called on every get, so whether the database is shared depends on
    // how dbProvider is scoped, not on this factory.
    return provideSecureFeedItemDao(dbProvider.get());
  }

  public static HiltModule_ProvideSecureFeedItemDaoFactory create(
      Provider<SecureMessageDatabase> dbProvider) {
    return new HiltModule_ProvideSecureFeedItemDaoFactory(dbProvider);
  }

  public static SecureFeedItemDao provideSecureFeedItemDao(SecureMessageDatabase db) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideSecureFeedItemDao(db));
  }
}
