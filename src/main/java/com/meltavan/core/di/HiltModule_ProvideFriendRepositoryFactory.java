/*
 * Produces a FriendRepository from a FriendDao by delegating to
 * HiltModule.provideFriendRepository; the DAO comes from the provider at the moment get runs, not
 * when the factory is built.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.dao.FriendDao;
import com.meltavan.core.data.repository.FriendRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideFriendRepositoryFactory implements Factory<FriendRepository> {
  private final Provider<FriendDao> daoProvider;

  public HiltModule_ProvideFriendRepositoryFactory(Provider<FriendDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public FriendRepository get() {
    return provideFriendRepository(daoProvider.get());
  }

  public static HiltModule_ProvideFriendRepositoryFactory create(Provider<FriendDao> daoProvider) {
    return new HiltModule_ProvideFriendRepositoryFactory(daoProvider);
  }

  /**
   * A null repository from the module method makes checkNotNullFromProvides throw
   * NullPointerException.
   */
  public static FriendRepository provideFriendRepository(FriendDao dao) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideFriendRepository(dao));
  }
}
