/*
 * Builds a P2PViewModel from eighteen dependencies: peer discovery and message transport, user
 * identity and settings, the friend and secure-message use cases, post-quantum crypto, Tor, the
 * app Context, the outbox, groups and join requests, and the BLE and Wi-Fi Direct helpers. The
 * constructor only stores the eighteen providers. get() resolves them in declaration order and
 * passes the results by position to newInstance, which calls the P2PViewModel constructor.
 * create() is the static wiring entry point, and newInstance() serves callers that already hold
 * every instance.
 */
package com.meltavan.app.presentation;

import android.content.Context;

import com.meltavan.app.nearby.BleAdvertiser;
import com.meltavan.app.nearby.BleScanner;
import com.meltavan.app.nearby.WifiDirectDiscovery;
import com.meltavan.app.nearby.WifiDirectTransport;
import com.meltavan.app.outbox.OutboxProcessor;
import com.meltavan.core.crypto.PostQuantumCrypto;
import com.meltavan.core.data.preferences.UserIdentityRepository;
import com.meltavan.core.data.preferences.UserSettingsRepository;
import com.meltavan.core.data.repository.GroupRepository;
import com.meltavan.core.data.repository.JoinRequestRepository;
import com.meltavan.core.data.repository.OutboxRepository;
import com.meltavan.core.domain.usecase.FriendUseCase;
import com.meltavan.core.domain.usecase.SecureMessageUseCase;
import com.meltavan.network.domain.service.MessageTransportService;
import com.meltavan.network.domain.service.PeerDiscoveryService;
import com.meltavan.network.tor.TorManager;
import com.meltavan.network.tor.TorMessageSender;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class P2PViewModel_Factory implements Factory<P2PViewModel> {
  // The providers are held unresolved, in the same order as the constructor parameters, so no
  // dependency is created until get() runs.
  private final Provider<PeerDiscoveryService> discoveryServiceProvider;

  private final Provider<MessageTransportService> transportServiceProvider;

  private final Provider<UserIdentityRepository> identityRepositoryProvider;

  private final Provider<UserSettingsRepository> settingsRepositoryProvider;

  private final Provider<SecureMessageUseCase> messageUseCaseProvider;

  private final Provider<FriendUseCase> friendUseCaseProvider;

  private final Provider<PostQuantumCrypto> pqCryptoProvider;

  private final Provider<TorMessageSender> torMessageSenderProvider;

  private final Provider<TorManager> torManagerProvider;

  // The Context comes from its own provider like every other dependency, and the view model
  // receives whatever Context that binding supplies.
  private final Provider<Context> appContextProvider;

  private final Provider<OutboxRepository> outboxRepositoryProvider;

  // The OutboxProcessor arrives already built with its own repository, Tor sender, transport
  // service and message use case. Whether those are the same objects this factory passes to the
  // view model depends on how the bindings are scoped, because this factory resolves its four
  // matching providers separately and shares nothing between them.
  private final Provider<OutboxProcessor> outboxProcessorProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<JoinRequestRepository> joinRequestRepositoryProvider;

  // The BLE and Wi-Fi Direct helpers come last in parameter order, so get() resolves them after
  // every other dependency.
  private final Provider<BleAdvertiser> bleAdvertiserProvider;

  private final Provider<BleScanner> bleScannerProvider;

  private final Provider<WifiDirectDiscovery> wifiDirectDiscoveryProvider;

  private final Provider<WifiDirectTransport> wifiDirectTransportProvider;

  // A parameter added or removed here must also be added or removed in create(), get() and
  // newInstance(), which mirror this list position by position.
  public P2PViewModel_Factory(Provider<PeerDiscoveryService> discoveryServiceProvider,
      Provider<MessageTransportService> transportServiceProvider,
      Provider<UserIdentityRepository> identityRepositoryProvider,
      Provider<UserSettingsRepository> settingsRepositoryProvider,
      Provider<SecureMessageUseCase> messageUseCaseProvider,
      Provider<FriendUseCase> friendUseCaseProvider, Provider<PostQuantumCrypto> pqCryptoProvider,
      Provider<TorMessageSender> torMessageSenderProvider, Provider<TorManager> torManagerProvider,
      Provider<Context> appContextProvider, Provider<OutboxRepository> outboxRepositoryProvider,
      Provider<OutboxProcessor> outboxProcessorProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<JoinRequestRepository> joinRequestRepositoryProvider,
      Provider<BleAdvertiser> bleAdvertiserProvider, Provider<BleScanner> bleScannerProvider,
      Provider<WifiDirectDiscovery> wifiDirectDiscoveryProvider,
      Provider<WifiDirectTransport> wifiDirectTransportProvider) {
    this.discoveryServiceProvider = discoveryServiceProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.messageUseCaseProvider = messageUseCaseProvider;
    this.friendUseCaseProvider = friendUseCaseProvider;
    this.pqCryptoProvider = pqCryptoProvider;
    this.torMessageSenderProvider = torMessageSenderProvider;
    this.torManagerProvider = torManagerProvider;
    this.appContextProvider = appContextProvider;
    this.outboxRepositoryProvider = outboxRepositoryProvider;
    this.outboxProcessorProvider = outboxProcessorProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.joinRequestRepositoryProvider = joinRequestRepositoryProvider;
    this.bleAdvertiserProvider = bleAdvertiserProvider;
    this.bleScannerProvider = bleScannerProvider;
    this.wifiDirectDiscoveryProvider = wifiDirectDiscoveryProvider;
    this.wifiDirectTransportProvider = wifiDirectTransportProvider;
  }

  @Override
  public P2PViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried from
    // discoveryService through wifiDirectTransport in that order, and if any throws, the later
    // ones are skipped and no view model is built. Nothing is cached, so each call returns a new
    // P2PViewModel with freshly resolved dependencies, under whatever scoping the providers apply.
    return newInstance(discoveryServiceProvider.get(), transportServiceProvider.get(), identityRepositoryProvider.get(), settingsRepositoryProvider.get(), messageUseCaseProvider.get(), friendUseCaseProvider.get(), pqCryptoProvider.get(), torMessageSenderProvider.get(), torManagerProvider.get(), appContextProvider.get(), outboxRepositoryProvider.get(), outboxProcessorProvider.get(), groupRepositoryProvider.get(), joinRequestRepositoryProvider.get(), bleAdvertiserProvider.get(), bleScannerProvider.get(), wifiDirectDiscoveryProvider.get(), wifiDirectTransportProvider.get());
  }

  public static P2PViewModel_Factory create(
      Provider<PeerDiscoveryService> discoveryServiceProvider,
      Provider<MessageTransportService> transportServiceProvider,
      Provider<UserIdentityRepository> identityRepositoryProvider,
      Provider<UserSettingsRepository> settingsRepositoryProvider,
      Provider<SecureMessageUseCase> messageUseCaseProvider,
      Provider<FriendUseCase> friendUseCaseProvider, Provider<PostQuantumCrypto> pqCryptoProvider,
      Provider<TorMessageSender> torMessageSenderProvider, Provider<TorManager> torManagerProvider,
      Provider<Context> appContextProvider, Provider<OutboxRepository> outboxRepositoryProvider,
      Provider<OutboxProcessor> outboxProcessorProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<JoinRequestRepository> joinRequestRepositoryProvider,
      Provider<BleAdvertiser> bleAdvertiserProvider, Provider<BleScanner> bleScannerProvider,
      Provider<WifiDirectDiscovery> wifiDirectDiscoveryProvider,
      Provider<WifiDirectTransport> wifiDirectTransportProvider) {
    // This only wraps the eighteen providers, and nothing is resolved until get() is called on the
    // result.
    return new P2PViewModel_Factory(discoveryServiceProvider, transportServiceProvider, identityRepositoryProvider, settingsRepositoryProvider, messageUseCaseProvider, friendUseCaseProvider, pqCryptoProvider, torMessageSenderProvider, torManagerProvider, appContextProvider, outboxRepositoryProvider, outboxProcessorProvider, groupRepositoryProvider, joinRequestRepositoryProvider, bleAdvertiserProvider, bleScannerProvider, wifiDirectDiscoveryProvider, wifiDirectTransportProvider);
  }

  // Passes its eighteen arguments unchanged and in the same order to the P2PViewModel constructor,
  // with no null checks of its own.
  public static P2PViewModel newInstance(PeerDiscoveryService discoveryService,
      MessageTransportService transportService, UserIdentityRepository identityRepository,
      UserSettingsRepository settingsRepository, SecureMessageUseCase messageUseCase,
      FriendUseCase friendUseCase, PostQuantumCrypto pqCrypto, TorMessageSender torMessageSender,
      TorManager torManager, Context appContext, OutboxRepository outboxRepository,
      OutboxProcessor outboxProcessor, GroupRepository groupRepository,
      JoinRequestRepository joinRequestRepository, BleAdvertiser bleAdvertiser,
      BleScanner bleScanner, WifiDirectDiscovery wifiDirectDiscovery,
      WifiDirectTransport wifiDirectTransport) {
    return new P2PViewModel(discoveryService, transportService, identityRepository, settingsRepository, messageUseCase, friendUseCase, pqCrypto, torMessageSender, torManager, appContext, outboxRepository, outboxProcessor, groupRepository, joinRequestRepository, bleAdvertiser, bleScanner, wifiDirectDiscovery, wifiDirectTransport);
  }
}
