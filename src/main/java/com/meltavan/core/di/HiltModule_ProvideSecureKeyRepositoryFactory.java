/*
 * Supplies a SecureKeyRepository built by HiltModule.INSTANCE.provideSecureKeyRepository from a
 * SecureKeyDao taken from the injected provider on each get.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.dao.SecureKeyDao;
import com.meltavan.core.data.repository.SecureKeyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideSecureKeyRepositoryFactory implements Factory<SecureKeyRepository> {
  private final Provider<SecureKeyDao> daoProvider;

  public HiltModule_ProvideSecureKeyRepositoryFactory(Provider<SecureKeyDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SecureKeyRepository get() {
    // Nothing is cached here: every get calls the DAO provider and the module method again, so any
    // sharing of the repository must come from an outer scope.
    return provideSecureKeyRepository(daoProvider.get());
  }

  public static HiltModule_ProvideSecureKeyRepositoryFactory create(
      Provider<SecureKeyDao> daoProvider) {
    return new HiltModule_ProvideSecureKeyRepositoryFactory(daoProvider);
  }

  public static SecureKeyRepository provideSecureKeyRepository(SecureKeyDao dao) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideSecureKeyRepository(dao));
  }
}
