/*
 * Supplies a SecureMessageRepository built from three inputs: a SecureMessageDao, a CryptoService
 * and a MessageKeyHolder, each drawn from its own provider. get resolves all three and passes them
 * to HiltModule.INSTANCE.provideSecureMessageRepository, whose result must be non-null.
 */
package com.meltavan.core.di;

import com.meltavan.core.data.SecureMessageDao;
import com.meltavan.core.domain.crypto.CryptoService;
import com.meltavan.core.domain.repository.SecureMessageRepository;
import com.meltavan.core.security.MessageKeyHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideSecureMessageRepositoryFactory implements Factory<SecureMessageRepository> {
  private final Provider<SecureMessageDao> daoProvider;

  private final Provider<CryptoService> cryptoServiceProvider;

  private final Provider<MessageKeyHolder> keyHolderProvider;

  public HiltModule_ProvideSecureMessageRepositoryFactory(Provider<SecureMessageDao> daoProvider,
      Provider<CryptoService> cryptoServiceProvider,
      Provider<MessageKeyHolder> keyHolderProvider) {
    this.daoProvider = daoProvider;
    this.cryptoServiceProvider = cryptoServiceProvider;
    this.keyHolderProvider = keyHolderProvider;
  }

  @Override
  public SecureMessageRepository get() {
    // Java evaluates these arguments left to right, so the DAO is resolved first, then the crypto
    // service, then the key holder. An exception from any provider stops the call before the
    // module method runs.
    return provideSecureMessageRepository(daoProvider.get(), cryptoServiceProvider.get(), keyHolderProvider.get());
  }

  public static HiltModule_ProvideSecureMessageRepositoryFactory create(
      Provider<SecureMessageDao> daoProvider, Provider<CryptoService> cryptoServiceProvider,
      Provider<MessageKeyHolder> keyHolderProvider) {
    return new HiltModule_ProvideSecureMessageRepositoryFactory(daoProvider, cryptoServiceProvider, keyHolderProvider);
  }

  /**
   * Lets callers that already hold the three objects build the repository directly. The same
   * non-null check is applied as in get.
   */
  public static SecureMessageRepository provideSecureMessageRepository(SecureMessageDao dao,
      CryptoService cryptoService, MessageKeyHolder keyHolder) {
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideSecureMessageRepository(dao, cryptoService, keyHolder));
  }
}
