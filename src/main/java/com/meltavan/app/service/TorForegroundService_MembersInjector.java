/*
 * Fills the torManager field of an already constructed TorForegroundService. On each call,
 * injectMembers reads the provider once and passes the result to the static injectTorManager.
 * Callers can also call injectTorManager directly when they already hold a TorManager.
 */
package com.meltavan.app.service;

import com.meltavan.network.tor.TorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TorForegroundService_MembersInjector implements MembersInjector<TorForegroundService> {
  private final Provider<TorManager> torManagerProvider;

  public TorForegroundService_MembersInjector(Provider<TorManager> torManagerProvider) {
    this.torManagerProvider = torManagerProvider;
  }

  public static MembersInjector<TorForegroundService> create(
      Provider<TorManager> torManagerProvider) {
    return new TorForegroundService_MembersInjector(torManagerProvider);
  }

  @Override
  public void injectMembers(TorForegroundService instance) {
    injectTorManager(instance, torManagerProvider.get());
  }

  public static void injectTorManager(TorForegroundService instance, TorManager torManager) {
    // This direct field write needs torManager to be non-final and visible from this package, so
    // it must not be made private.
    instance.torManager = torManager;
  }
}
