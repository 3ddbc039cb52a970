/*
 * Binds PeerDiscoveryService to an NsdPeerDiscovery. get() takes the discovery object from its
 * provider, passes it through NetworkModule.INSTANCE.providePeerDiscoveryService and returns that
 * result. The provider is stored at construction and only read inside get().
 */
package com.meltavan.network.di;

import com.meltavan.network.data.discovery.NsdPeerDiscovery;
import com.meltavan.network.domain.service.PeerDiscoveryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePeerDiscoveryServiceFactory implements Factory<PeerDiscoveryService> {
  private final Provider<NsdPeerDiscovery> implProvider;

  public NetworkModule_ProvidePeerDiscoveryServiceFactory(Provider<NsdPeerDiscovery> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public PeerDiscoveryService get() {
    return providePeerDiscoveryService(implProvider.get());
  }

  public static NetworkModule_ProvidePeerDiscoveryServiceFactory create(
      Provider<NsdPeerDiscovery> implProvider) {
    return new NetworkModule_ProvidePeerDiscoveryServiceFactory(implProvider);
  }

  public static PeerDiscoveryService providePeerDiscoveryService(NsdPeerDiscovery impl) {
    // A null result from the module method is rejected with a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePeerDiscoveryService(impl));
  }
}
