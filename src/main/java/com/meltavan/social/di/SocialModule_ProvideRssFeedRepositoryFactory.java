/*
 * Binds the RssFeedRepository interface to RssFeedRepositoryImpl. get() obtains an implementation
 * from implProvider and routes it through SocialModule.INSTANCE.provideRssFeedRepository, so
 * consumers such as SocialFeedViewModel_Factory receive the interface type.
 */
package com.meltavan.social.di;

import com.meltavan.social.data.repository.RssFeedRepositoryImpl;
import com.meltavan.social.domain.repository.RssFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialModule_ProvideRssFeedRepositoryFactory implements Factory<RssFeedRepository> {
  private final Provider<RssFeedRepositoryImpl> implProvider;

  public SocialModule_ProvideRssFeedRepositoryFactory(
      Provider<RssFeedRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public RssFeedRepository get() {
    return provideRssFeedRepository(implProvider.get());
  }

  public static SocialModule_ProvideRssFeedRepositoryFactory create(
      Provider<RssFeedRepositoryImpl> implProvider) {
    return new SocialModule_ProvideRssFeedRepositoryFactory(implProvider);
  }

  public static RssFeedRepository provideRssFeedRepository(RssFeedRepositoryImpl impl) {
    // The module result is null-checked, so a null repository throws NullPointerException before
    // it can reach any injected class.
    return Preconditions.checkNotNullFromProvides(SocialModule.INSTANCE.provideRssFeedRepository(impl));
  }
}
