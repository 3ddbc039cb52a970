/*
 * Turns an OutboxDao into the OutboxRepository binding by calling
 * HiltModule.provideOutboxRepository with the DAO its provider supplies when get runs.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.dao.OutboxDao;
import com.meltavan.core.data.repository.OutboxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideOutboxRepositoryFactory implements Factory<OutboxRepository> {
  private final Provider<OutboxDao> daoProvider;

  public HiltModule_ProvideOutboxRepositoryFactory(Provider<OutboxDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public OutboxRepository get() {
    return provideOutboxRepository(daoProvider.get());
  }

  public static HiltModule_ProvideOutboxRepositoryFactory create(Provider<OutboxDao> daoProvider) {
    return new HiltModule_ProvideOutboxRepositoryFactory(daoProvider);
  }

  /**
   * Null-checks the repository from the module method, throwing NullPointerException rather than
   * returning null.
   */
  public static OutboxRepository provideOutboxRepository(OutboxDao dao) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideOutboxRepository(dao));
  }
}
