/*
 * Supplies a SecurityAlertRepository built by HiltModule.INSTANCE.provideSecurityAlertRepository
 * from a SecurityAlertDao fetched from the injected provider each time get runs.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.dao.SecurityAlertDao;
import com.meltavan.core.data.repository.SecurityAlertRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideSecurityAlertRepositoryFactory implements Factory<SecurityAlertRepository> {
  private final Provider<SecurityAlertDao> daoProvider;

  public HiltModule_ProvideSecurityAlertRepositoryFactory(Provider<SecurityAlertDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SecurityAlertRepository get() {
    // The DAO provider is resolved on every call. This factory holds no repository of its own, so
    // any sharing comes from the provider or an outer scope.
    return provideSecurityAlertRepository(daoProvider.get());
  }

  public static HiltModule_ProvideSecurityAlertRepositoryFactory create(
      Provider<SecurityAlertDao> daoProvider) {
    return new HiltModule_ProvideSecurityAlertRepositoryFactory(daoProvider);
  }

  public static SecurityAlertRepository provideSecurityAlertRepository(SecurityAlertDao dao) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideSecurityAlertRepository(dao));
  }
}
