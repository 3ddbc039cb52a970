/*
 * Assembles a GroupRepository from four dependencies: a GroupDao, a GroupMemberDao, a
 * UserIdentityRepository and an OutboxRepository. Each sits behind its own provider, and none is
 * resolved until get runs, so building the factory touches none of them. get pulls one value from
 * each provider and passes all four to HiltModule.provideGroupRepository, which decides how they
 * combine; the result is null-checked before it is returned.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.dao.GroupDao;
import com.meltavan.core.data.dao.GroupMemberDao;
import com.meltavan.core.data.preferences.UserIdentityRepository;
import com.meltavan.core.data.repository.GroupRepository;
import com.meltavan.core.data.repository.OutboxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideGroupRepositoryFactory implements Factory<GroupRepository> {
  private final Provider<GroupDao> groupDaoProvider;

  private final Provider<GroupMemberDao> memberDaoProvider;

  private final Provider<UserIdentityRepository> identityRepoProvider;

  private final Provider<OutboxRepository> outboxRepoProvider;

  public HiltModule_ProvideGroupRepositoryFactory(Provider<GroupDao> groupDaoProvider,
      Provider<GroupMemberDao> memberDaoProvider,
      Provider<UserIdentityRepository> identityRepoProvider,
      Provider<OutboxRepository> outboxRepoProvider) {
    this.groupDaoProvider = groupDaoProvider;
    this.memberDaoProvider = memberDaoProvider;
    this.identityRepoProvider = identityRepoProvider;
    this.outboxRepoProvider = outboxRepoProvider;
  }

  @Override
  public GroupRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in the fixed order
    // group DAO, member DAO, identity repository, outbox repository; a provider that throws stops
    // the later ones from being asked.
    return provideGroupRepository(groupDaoProvider.get(), memberDaoProvider.get(), identityRepoProvider.get(), outboxRepoProvider.get());
  }

  public static HiltModule_ProvideGroupRepositoryFactory create(Provider<GroupDao> groupDaoProvider,
      Provider<GroupMemberDao> memberDaoProvider,
      Provider<UserIdentityRepository> identityRepoProvider,
      Provider<OutboxRepository> outboxRepoProvider) {
    return new HiltModule_ProvideGroupRepositoryFactory(groupDaoProvider, memberDaoProvider, identityRepoProvider, outboxRepoProvider);
  }

  public static GroupRepository provideGroupRepository(GroupDao groupDao, GroupMemberDao memberDao, UserIdentityRepository identityRepo, OutboxRepository outboxRepo) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideGroupRepository(groupDao, memberDao, identityRepo, outboxRepo));
  }
}
