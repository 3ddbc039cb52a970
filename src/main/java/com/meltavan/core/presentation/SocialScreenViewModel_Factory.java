/*
 * Builds a SocialScreenViewModel from four community use cases. The factory keeps one provider for
 * each. get resolves them and passes them to newInstance, which calls the constructor. The
 * constructor, create and newInstance all use the same order: list, join, leave, by-id.
 */
package com.meltavan.core.presentation;

import com.meltavan.core.domain.usecase.GetCommunitiesUseCase;
import com.meltavan.core.domain.usecase.GetCommunityByIdUseCase;
import com.meltavan.core.domain.usecase.JoinCommunityUseCase;
import com.meltavan.core.domain.usecase.LeaveCommunityUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialScreenViewModel_Factory implements Factory<SocialScreenViewModel> {
  /**
   * Providers are held instead of use cases, so nothing is obtained until get runs.
   */
  private final Provider<GetCommunitiesUseCase> getCommunitiesUseCaseProvider;

  private final Provider<JoinCommunityUseCase> joinCommunityUseCaseProvider;

  private final Provider<LeaveCommunityUseCase> leaveCommunityUseCaseProvider;

  private final Provider<GetCommunityByIdUseCase> getCommunityByIdUseCaseProvider;

  public SocialScreenViewModel_Factory(Provider<GetCommunitiesUseCase> getCommunitiesUseCaseProvider,
      Provider<JoinCommunityUseCase> joinCommunityUseCaseProvider,
      Provider<LeaveCommunityUseCase> leaveCommunityUseCaseProvider,
      Provider<GetCommunityByIdUseCase> getCommunityByIdUseCaseProvider) {
    // Fields are assigned as given; a null provider only fails when get calls it.
    this.getCommunitiesUseCaseProvider = getCommunitiesUseCaseProvider;
    this.joinCommunityUseCaseProvider = joinCommunityUseCaseProvider;
    this.leaveCommunityUseCaseProvider = leaveCommunityUseCaseProvider;
    this.getCommunityByIdUseCaseProvider = getCommunityByIdUseCaseProvider;
  }

  @Override
  public SocialScreenViewModel get() {
    // Resolves the four providers left to right and builds a new view model on every call. The
    // four types differ, so an argument order that mismatches newInstance would not compile.
    return newInstance(getCommunitiesUseCaseProvider.get(), joinCommunityUseCaseProvider.get(), leaveCommunityUseCaseProvider.get(), getCommunityByIdUseCaseProvider.get());
  }

  public static SocialScreenViewModel_Factory create(
      Provider<GetCommunitiesUseCase> getCommunitiesUseCaseProvider,
      Provider<JoinCommunityUseCase> joinCommunityUseCaseProvider,
      Provider<LeaveCommunityUseCase> leaveCommunityUseCaseProvider,
      Provider<GetCommunityByIdUseCase> getCommunityByIdUseCaseProvider) {
    // Returns a fresh factory on every call; it keeps no shared instance.
    return new SocialScreenViewModel_Factory(getCommunitiesUseCaseProvider, joinCommunityUseCaseProvider, leaveCommunityUseCaseProvider, getCommunityByIdUseCaseProvider);
  }

  public static SocialScreenViewModel newInstance(GetCommunitiesUseCase getCommunitiesUseCase,
      JoinCommunityUseCase joinCommunityUseCase, LeaveCommunityUseCase leaveCommunityUseCase,
      GetCommunityByIdUseCase getCommunityByIdUseCase) {
    // Lets a caller that already holds the four use cases build the view model directly, without
    // providers.
    return new SocialScreenViewModel(getCommunitiesUseCase, joinCommunityUseCase, leaveCommunityUseCase, getCommunityByIdUseCase);
  }
}
