/*
 * Supplies a SecureMessageDao by taking a SecureMessageDatabase from the provider on each get and
 * passing it to HiltModule.INSTANCE.provideSecureMessageDao.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.SecureMessageDao;
import com.meltavan.core.data.SecureMessageDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideSecureMessageDaoFactory implements Factory<SecureMessageDao> {
  private final Provider<SecureMessageDatabase> dbProvider;

  public HiltModule_ProvideSecureMessageDaoFactory(Provider<SecureMessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SecureMessageDao get() {
    return provideSecureMessageDao(dbProvider.get());
  }

  public static HiltModule_ProvideSecureMessageDaoFactory create(
      Provider<SecureMessageDatabase> dbProvider) {
    return new HiltModule_ProvideSecureMessageDaoFactory(dbProvider);
  }

  public static SecureMessageDao provideSecureMessageDao(SecureMessageDatabase db) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // consumers never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideSecureMessageDao(db));
  }
}
