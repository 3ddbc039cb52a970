/*
 * Supplies the CryptoService binding by taking a CryptoServiceImpl from its provider and handing
 * it to HiltModule.provideCryptoService, which decides what is exposed under the interface.
 */
package com.meltavan.core.di;

import com.meltavan.core.domain.crypto.CryptoService;
import com.meltavan.core.domain.crypto.CryptoServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideCryptoServiceFactory implements Factory<CryptoService> {
  private final Provider<CryptoServiceImpl> implProvider;

  public HiltModule_ProvideCryptoServiceFactory(Provider<CryptoServiceImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public CryptoService get() {
    return provideCryptoService(implProvider.get());
  }

  public static HiltModule_ProvideCryptoServiceFactory create(Provider<CryptoServiceImpl> implProvider) {
    return new HiltModule_ProvideCryptoServiceFactory(implProvider);
  }

  public static CryptoService provideCryptoService(CryptoServiceImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null CryptoService is not handed to callers.
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideCryptoService(impl));
  }
}
