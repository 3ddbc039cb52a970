/*
 * Assembles SocialFeedViewModel from eight dependencies, each held as a Provider. create() and the
 * constructor only store providers, so nothing is resolved until get() runs. get() then resolves
 * every provider and passes the results to newInstance(), which calls the view model constructor
 * directly. The same eight-argument order runs through the fields, the constructor, create(),
 * get() and newInstance(), so adding or reordering a dependency means changing all five together.
 */
package com.meltavan.social.presentation;

import com.meltavan.core.data.repository.GroupRepository;
import com.meltavan.core.data.repository.SecureFeedRepository;
import com.meltavan.core.domain.usecase.FriendUseCase;
import com.meltavan.core.domain.usecase.GetCommunitiesUseCase;
import com.meltavan.core.domain.usecase.JoinCommunityUseCase;
import com.meltavan.core.domain.usecase.LeaveCommunityUseCase;
import com.meltavan.social.data.fetch.RssFeedFetcher;
import com.meltavan.social.domain.repository.RssFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialFeedViewModel_Factory implements Factory<SocialFeedViewModel> {
  /**
   * Providers are kept instead of resolved values, so each get() obtains fresh or scoped instances
   * as each binding dictates.
   */
  private final Provider<SecureFeedRepository> secureFeedRepositoryProvider;

  private final Provider<RssFeedRepository> rssFeedRepositoryProvider;

  private final Provider<RssFeedFetcher> rssFeedFetcherProvider;

  private final Provider<GetCommunitiesUseCase> getCommunitiesUseCaseProvider;

  private final Provider<JoinCommunityUseCase> joinCommunityUseCaseProvider;

  private final Provider<LeaveCommunityUseCase> leaveCommunityUseCaseProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<FriendUseCase> friendUseCaseProvider;

  /**
   * Only stores the providers; no dependency is created until get().
   */
  public SocialFeedViewModel_Factory(
      Provider<SecureFeedRepository> secureFeedRepositoryProvider,
      Provider<RssFeedRepository> rssFeedRepositoryProvider,
      Provider<RssFeedFetcher> rssFeedFetcherProvider,
      Provider<GetCommunitiesUseCase> getCommunitiesUseCaseProvider,
      Provider<JoinCommunityUseCase> joinCommunityUseCaseProvider,
      Provider<LeaveCommunityUseCase> leaveCommunityUseCaseProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<FriendUseCase> friendUseCaseProvider) {
    this.secureFeedRepositoryProvider = secureFeedRepositoryProvider;
    this.rssFeedRepositoryProvider = rssFeedRepositoryProvider;
    this.rssFeedFetcherProvider = rssFeedFetcherProvider;
    this.getCommunitiesUseCaseProvider = getCommunitiesUseCaseProvider;
    this.joinCommunityUseCaseProvider = joinCommunityUseCaseProvider;
    this.leaveCommunityUseCaseProvider = leaveCommunityUseCaseProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.friendUseCaseProvider = friendUseCaseProvider;
  }

  @Override
  public SocialFeedViewModel get() {
    // Resolves all eight providers left to right in argument order on every call. Two get() calls
    // therefore give two distinct view models, even when the providers return shared instances.
    return newInstance(secureFeedRepositoryProvider.get(), rssFeedRepositoryProvider.get(), rssFeedFetcherProvider.get(), getCommunitiesUseCaseProvider.get(), joinCommunityUseCaseProvider.get(), leaveCommunityUseCaseProvider.get(), groupRepositoryProvider.get(), friendUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor; providers are stored as given and first called in get().
   */
  public static SocialFeedViewModel_Factory create(
      Provider<SecureFeedRepository> secureFeedRepositoryProvider,
      Provider<RssFeedRepository> rssFeedRepositoryProvider,
      Provider<RssFeedFetcher> rssFeedFetcherProvider,
      Provider<GetCommunitiesUseCase> getCommunitiesUseCaseProvider,
      Provider<JoinCommunityUseCase> joinCommunityUseCaseProvider,
      Provider<LeaveCommunityUseCase> leaveCommunityUseCaseProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<FriendUseCase> friendUseCaseProvider) {
    return new SocialFeedViewModel_Factory(secureFeedRepositoryProvider, rssFeedRepositoryProvider, rssFeedFetcherProvider, getCommunitiesUseCaseProvider, joinCommunityUseCaseProvider, leaveCommunityUseCaseProvider, groupRepositoryProvider, friendUseCaseProvider);
  }

  /**
   * Builds the view model from already-resolved dependencies, with no providers involved; get() is
   * its only caller in this class.
   */
  public static SocialFeedViewModel newInstance(SecureFeedRepository secureFeedRepository,
      RssFeedRepository rssFeedRepository, RssFeedFetcher rssFeedFetcher,
      GetCommunitiesUseCase getCommunitiesUseCase, JoinCommunityUseCase joinCommunityUseCase,
      LeaveCommunityUseCase leaveCommunityUseCase, GroupRepository groupRepository,
      FriendUseCase friendUseCase) {
    // Arguments pass straight through in the same order, so this call must track
    // SocialFeedViewModel's constructor signature.
    return new SocialFeedViewModel(secureFeedRepository, rssFeedRepository, rssFeedFetcher, getCommunitiesUseCase, joinCommunityUseCase, leaveCommunityUseCase, groupRepository, friendUseCase);
  }
}
