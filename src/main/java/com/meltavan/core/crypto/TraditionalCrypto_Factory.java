/*
 * Builds TraditionalCrypto objects using an AndroidKeystoreManager taken from a provider. create
 * wraps the provider in a new factory. Each get call asks the provider for the keystore manager,
 * and newInstance passes it straight to the TraditionalCrypto constructor.
 */
package com.meltavan.core.crypto;

import com.meltavan.core.security.AndroidKeystoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraditionalCrypto_Factory implements Factory<TraditionalCrypto> {
  private final Provider<AndroidKeystoreManager> keystoreManagerProvider;

  public TraditionalCrypto_Factory(Provider<AndroidKeystoreManager> keystoreManagerProvider) {
    this.keystoreManagerProvider = keystoreManagerProvider;
  }

  @Override
  public TraditionalCrypto get() {
    return newInstance(keystoreManagerProvider.get());
  }

  public static TraditionalCrypto_Factory create(
      Provider<AndroidKeystoreManager> keystoreManagerProvider) {
    return new TraditionalCrypto_Factory(keystoreManagerProvider);
  }

  public static TraditionalCrypto newInstance(AndroidKeystoreManager keystoreManager) {
    return new TraditionalCrypto(keystoreManager);
  }
}
