/*
 * Yields the GroupMemberDao by fetching the SecureMessageDatabase from its provider on each get
 * and passing it to HiltModule.provideGroupMemberDao.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.SecureMessageDatabase;
import com.meltavan.core.data.dao.GroupMemberDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideGroupMemberDaoFactory implements Factory<GroupMemberDao> {
  private final Provider<SecureMessageDatabase> dbProvider;

  public HiltModule_ProvideGroupMemberDaoFactory(Provider<SecureMessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public GroupMemberDao get() {
    return provideGroupMemberDao(dbProvider.get());
  }

  public static HiltModule_ProvideGroupMemberDaoFactory create(
      Provider<SecureMessageDatabase> dbProvider) {
    return new HiltModule_ProvideGroupMemberDaoFactory(dbProvider);
  }

  public static GroupMemberDao provideGroupMemberDao(SecureMessageDatabase db) {
    // checkNotNullFromProvides returns the DAO unchanged when it is non-null and throws
    // NullPointerException otherwise, so callers of get do not receive null.
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideGroupMemberDao(db));
  }
}
