/*
 * Assembles an OutboxProcessor from five dependencies: the outbox repository, the Tor sender, the
 * message transport service, the secure message use case and the group DAO. The constructor only
 * stores their providers. get() resolves all five and passes them by position to newInstance,
 * which calls the OutboxProcessor constructor. create() is the static entry point for wiring, and
 * newInstance() serves callers that already hold the instances.
 */
package com.meltavan.app.outbox;

import com.meltavan.core.data.dao.GroupDao;
import com.meltavan.core.data.repository.OutboxRepository;
import com.meltavan.core.domain.usecase.SecureMessageUseCase;
import com.meltavan.network.domain.service.MessageTransportService;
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
public final class OutboxProcessor_Factory implements Factory<OutboxProcessor> {
  private final Provider<OutboxRepository> outboxRepoProvider;

  private final Provider<TorMessageSender> torSenderProvider;

  private final Provider<MessageTransportService> transportServiceProvider;

  private final Provider<SecureMessageUseCase> messageUseCaseProvider;

  private final Provider<GroupDao> groupDaoProvider;

  // The providers are stored unresolved, so none of the five dependencies is created until get()
  // runs.
  public OutboxProcessor_Factory(Provider<OutboxRepository> outboxRepoProvider,
      Provider<TorMessageSender> torSenderProvider,
      Provider<MessageTransportService> transportServiceProvider,
      Provider<SecureMessageUseCase> messageUseCaseProvider,
      Provider<GroupDao> groupDaoProvider) {
    this.outboxRepoProvider = outboxRepoProvider;
    this.torSenderProvider = torSenderProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.messageUseCaseProvider = messageUseCaseProvider;
    this.groupDaoProvider = groupDaoProvider;
  }

  @Override
  public OutboxProcessor get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order,
    // and if one throws, the later ones are not called and no processor is built. Nothing is
    // cached, so every call yields a new OutboxProcessor.
    return newInstance(outboxRepoProvider.get(), torSenderProvider.get(), transportServiceProvider.get(), messageUseCaseProvider.get(), groupDaoProvider.get());
  }

  public static OutboxProcessor_Factory create(Provider<OutboxRepository> outboxRepoProvider,
      Provider<TorMessageSender> torSenderProvider,
      Provider<MessageTransportService> transportServiceProvider,
      Provider<SecureMessageUseCase> messageUseCaseProvider,
      Provider<GroupDao> groupDaoProvider) {
    return new OutboxProcessor_Factory(outboxRepoProvider, torSenderProvider, transportServiceProvider, messageUseCaseProvider, groupDaoProvider);
  }

  public static OutboxProcessor newInstance(OutboxRepository outboxRepo,
      TorMessageSender torSender, MessageTransportService transportService,
      SecureMessageUseCase messageUseCase, GroupDao groupDao) {
    return new OutboxProcessor(outboxRepo, torSender, transportService, messageUseCase, groupDao);
  }
}
