/*
 * Creates the JoinRequestRepository binding from a JoinRequestDao: get resolves the DAO through
 * its provider and forwards it to HiltModule.provideJoinRequestRepository.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.dao.JoinRequestDao;
import com.meltavan.core.data.repository.JoinRequestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideJoinRequestRepositoryFactory implements Factory<JoinRequestRepository> {
  private final Provider<JoinRequestDao> daoProvider;

  public HiltModule_ProvideJoinRequestRepositoryFactory(Provider<JoinRequestDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public JoinRequestRepository get() {
    return provideJoinRequestRepository(daoProvider.get());
  }

  public static HiltModule_ProvideJoinRequestRepositoryFactory create(Provider<JoinRequestDao> daoProvider) {
    return new HiltModule_ProvideJoinRequestRepositoryFactory(daoProvider);
  }

  /**
   * The module result passes through checkNotNullFromProvides, which throws NullPointerException
   * on null, so get returns either a non-null repository or an exception.
   */
  public static JoinRequestRepository provideJoinRequestRepository(JoinRequestDao dao) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideJoinRequestRepository(dao));
  }
}
