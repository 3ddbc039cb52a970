/*
 * Binds the PeerDiscoveryService and MessageTransportService interfaces to NsdPeerDiscovery and
 * TcpMessageTransport, so Dagger injects those classes wherever an interface is requested.
 */
package com.meltavan.network.di

import com.meltavan.network.data.discovery.NsdPeerDiscovery
import com.meltavan.network.data.transport.TcpMessageTransport
import com.meltavan.network.domain.service.MessageTransportService
import com.meltavan.network.domain.service.PeerDiscoveryService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object NetworkModule {

    @Provides @Singleton
    fun providePeerDiscoveryService(impl: NsdPeerDiscovery): PeerDiscoveryService = impl

    @Provides @Singleton
    fun provideMessageTransportService(impl: TcpMessageTransport): MessageTransportService = impl
}
