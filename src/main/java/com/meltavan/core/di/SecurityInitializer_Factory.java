/*
 * Builds a SecurityInitializer from an AndroidKeystoreManager, a TraditionalCrypto and a
 * PostQuantumCrypto, each taken from its own provider when get runs. Nothing is cached: every get
 * resolves all three again and calls the constructor again.
 */
package com.meltavan.core.di;

import com.meltavan.core.crypto.PostQuantumCrypto;
import com.meltavan.core.crypto.TraditionalCrypto;
import com.meltavan.core.security.AndroidKeystoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityInitializer_Factory implements Factory<SecurityInitializer> {
  private final Provider<AndroidKeystoreManager> androidKeystoreManagerProvider;

  private final Provider<TraditionalCrypto> traditionalCryptoProvider;

  private final Provider<PostQuantumCrypto> postQuantumCryptoProvider;

  public SecurityInitializer_Factory(
      Provider<AndroidKeystoreManager> androidKeystoreManagerProvider,
      Provider<TraditionalCrypto> traditionalCryptoProvider,
      Provider<PostQuantumCrypto> postQuantumCryptoProvider) {
    this.androidKeystoreManagerProvider = androidKeystoreManagerProvider;
    this.traditionalCryptoProvider = traditionalCryptoProvider;
    this.postQuantumCryptoProvider = postQuantumCryptoProvider;
  }

  @Override
  public SecurityInitializer get() {
    // Arguments are evaluated left to right, so the keystore manager is resolved before either
    // crypto object. An exception from one provider stops the remaining lookups.
    return newInstance(androidKeystoreManagerProvider.get(), traditionalCryptoProvider.get(), postQuantumCryptoProvider.get());
  }

  public static SecurityInitializer_Factory create(
      Provider<AndroidKeystoreManager> androidKeystoreManagerProvider,
      Provider<TraditionalCrypto> traditionalCryptoProvider,
      Provider<PostQuantumCrypto> postQuantumCryptoProvider) {
    return new SecurityInitializer_Factory(androidKeystoreManagerProvider, traditionalCryptoProvider, postQuantumCryptoProvider);
  }

  /**
   * Lets callers that already hold the three dependencies skip the providers. There is no null
   * check on the result, since a constructor call cannot yield null.
   */
  public static SecurityInitializer newInstance(AndroidKeystoreManager androidKeystoreManager,
      TraditionalCrypto traditionalCrypto, PostQuantumCrypto postQuantumCrypto) {
    return new SecurityInitializer(androidKeystoreManager, traditionalCrypto, postQuantumCrypto);
  }
}
