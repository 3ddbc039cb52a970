/*
 * Supplies a SecurityAlertDao by taking a SecureMessageDatabase from the provider on each get and
 * passing it to HiltModule.INSTANCE.provideSecurityAlertDao.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.SecureMessageDatabase;
import com.meltavan.core.data.dao.SecurityAlertDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideSecurityAlertDaoFactory implements Factory<SecurityAlertDao> {
  private final Provider<SecureMessageDatabase> dbProvider;

  public HiltModule_ProvideSecurityAlertDaoFactory(Provider<SecureMessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SecurityAlertDao get() {
    // If the module method returns null, the static provide method called here throws
    // NullPointerException instead of returning it.
    return provideSecurityAlertDao(dbProvider.get());
  }

  public static HiltModule_ProvideSecurityAlertDaoFactory create(
      Provider<SecureMessageDatabase> dbProvider) {
    return new HiltModule_ProvideSecurityAlertDaoFactory(dbProvider);
  }

  public static SecurityAlertDao provideSecurityAlertDao(SecureMessageDatabase db) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideSecurityAlertDao(db));
  }
}
