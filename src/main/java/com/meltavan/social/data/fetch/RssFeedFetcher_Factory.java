/*
 * Supplies RssFeedFetcher to Dagger; get() delegates to newInstance(), so every call builds a new
 * fetcher.
 */
package com.meltavan.social.data.fetch;

import dagger.internal.Factory;

public final class RssFeedFetcher_Factory implements Factory<RssFeedFetcher> {
  @Override
  public RssFeedFetcher get() {
    return newInstance();
  }

  public static RssFeedFetcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RssFeedFetcher newInstance() {
    return new RssFeedFetcher();
  }

  /**
   * Created only when create() first loads this holder class, so all callers share one factory.
   */
  private static final class InstanceHolder {
    private static final RssFeedFetcher_Factory INSTANCE = new RssFeedFetcher_Factory();
  }
}
