/*
 * Supplies a SecureFeedRepository by asking the injected provider for a SecureFeedItemDao on each
 * get and handing it to HiltModule.INSTANCE.provideSecureFeedRepository. If the module method
 * returns null, a NullPointerException is thrown before any consumer sees the value.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.dao.SecureFeedItemDao;
import com.meltavan.core.data.repository.SecureFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideSecureFeedRepositoryFactory implements Factory<SecureFeedRepository> {
  private final Provider<SecureFeedItemDao> daoProvider;

  public HiltModule_ProvideSecureFeedRepositoryFactory(Provider<SecureFeedItemDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SecureFeedRepository get() {
    return provideSecureFeedRepository(daoProvider.get());
  }

  public static HiltModule_ProvideSecureFeedRepositoryFactory create(
      Provider<SecureFeedItemDao> daoProvider) {
    return new HiltModule_ProvideSecureFeedRepositoryFactory(daoProvider);
  }

  /**
   * Being static, this lets code that already holds a DAO build the repository without a provider,
   * with the same null check.
   */
  public static SecureFeedRepository provideSecureFeedRepository(SecureFeedItemDao dao) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideSecureFeedRepository(dao));
  }
}
