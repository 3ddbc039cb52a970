/*
 * Exposes a TcpMessageTransport as the MessageTransportService binding. get() resolves the
 * concrete transport from its provider, passes it to
 * NetworkModule.INSTANCE.provideMessageTransportService and returns the result, so code that asks
 * for the interface receives whatever that module method returns for the transport.
 */
package com.meltavan.network.di;

import com.meltavan.network.data.transport.TcpMessageTransport;
import com.meltavan.network.domain.service.MessageTransportService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideMessageTransportServiceFactory implements Factory<MessageTransportService> {
  private final Provider<TcpMessageTransport> implProvider;

  public NetworkModule_ProvideMessageTransportServiceFactory(
      Provider<TcpMessageTransport> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public MessageTransportService get() {
    return provideMessageTransportService(implProvider.get());
  }

  public static NetworkModule_ProvideMessageTransportServiceFactory create(
      Provider<TcpMessageTransport> implProvider) {
    return new NetworkModule_ProvideMessageTransportServiceFactory(implProvider);
  }

  public static MessageTransportService provideMessageTransportService(TcpMessageTransport impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null is never injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMessageTransportService(impl));
  }
}
