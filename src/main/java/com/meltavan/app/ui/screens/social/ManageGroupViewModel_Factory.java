/*
 * Builds ManageGroupViewModel objects from four providers: the group, join-request and user
 * identity repositories, plus a SavedStateHandle. The static create stores the providers in a new
 * factory. Each get call reads every provider once and passes the values to newInstance, which
 * calls the view model constructor. newInstance can also be called directly with ready-made
 * dependencies.
 */
package com.meltavan.app.ui.screens.social;

import androidx.lifecycle.SavedStateHandle;

import com.meltavan.core.data.preferences.UserIdentityRepository;
import com.meltavan.core.data.repository.GroupRepository;
import com.meltavan.core.data.repository.JoinRequestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageGroupViewModel_Factory implements Factory<ManageGroupViewModel> {
  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<JoinRequestRepository> joinRequestRepositoryProvider;

  private final Provider<UserIdentityRepository> identityRepositoryProvider;

  /**
   * The SavedStateHandle arrives through a provider like the repositories. Each get call therefore
   * picks up whatever handle that provider returns at that moment, not one captured when the
   * factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ManageGroupViewModel_Factory(Provider<GroupRepository> groupRepositoryProvider,
      Provider<JoinRequestRepository> joinRequestRepositoryProvider,
      Provider<UserIdentityRepository> identityRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.joinRequestRepositoryProvider = joinRequestRepositoryProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ManageGroupViewModel get() {
    // The arguments are read in constructor order: group repository, join-request repository,
    // identity repository, then saved state handle. If this order does not match the constructor,
    // a compile error results, since each type differs.
    return newInstance(groupRepositoryProvider.get(), joinRequestRepositoryProvider.get(), identityRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ManageGroupViewModel_Factory create(Provider<GroupRepository> groupRepositoryProvider,
      Provider<JoinRequestRepository> joinRequestRepositoryProvider,
      Provider<UserIdentityRepository> identityRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ManageGroupViewModel_Factory(groupRepositoryProvider, joinRequestRepositoryProvider, identityRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Calls the constructor without any provider involvement. The caller must pass the four
   * dependencies in this order.
   */
  public static ManageGroupViewModel newInstance(GroupRepository groupRepository,
      JoinRequestRepository joinRequestRepository, UserIdentityRepository identityRepository,
      SavedStateHandle savedStateHandle) {
    return new ManageGroupViewModel(groupRepository, joinRequestRepository, identityRepository, savedStateHandle);
  }
}
