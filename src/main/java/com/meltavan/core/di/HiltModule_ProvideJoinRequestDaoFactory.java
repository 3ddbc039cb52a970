/*
 * Hands out the JoinRequestDao taken from a SecureMessageDatabase via
 * HiltModule.provideJoinRequestDao; the database is looked up through its provider each time get
 * is called.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.SecureMessageDatabase;
import com.meltavan.core.data.dao.JoinRequestDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideJoinRequestDaoFactory implements Factory<JoinRequestDao> {
  private final Provider<SecureMessageDatabase> dbProvider;

  public HiltModule_ProvideJoinRequestDaoFactory(Provider<SecureMessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public JoinRequestDao get() {
    return provideJoinRequestDao(dbProvider.get());
  }

  public static HiltModule_ProvideJoinRequestDaoFactory create(
      Provider<SecureMessageDatabase> dbProvider) {
    return new HiltModule_ProvideJoinRequestDaoFactory(dbProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws NullPointerException
   * instead of returning it, so get yields a DAO or an exception.
   */
  public static JoinRequestDao provideJoinRequestDao(SecureMessageDatabase db) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideJoinRequestDao(db));
  }
}
