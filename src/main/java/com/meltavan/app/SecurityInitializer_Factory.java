/*
 * Builds SecurityInitializer instances from a keystore manager and a penetration detector supplied
 * by providers. get resolves both providers on every call and passes the results to newInstance,
 * so each call returns a new SecurityInitializer unless the caller keeps one.
 */
package com.meltavan.app;

import com.meltavan.core.security.AndroidKeystoreManager;
import com.meltavan.core.security.PenetrationDetector;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SecurityInitializer_Factory implements Factory<SecurityInitializer> {
  private final Provider<AndroidKeystoreManager> keystoreManagerProvider;

  private final Provider<PenetrationDetector> penetrationDetectorProvider;

  public SecurityInitializer_Factory(Provider<AndroidKeystoreManager> keystoreManagerProvider,
      Provider<PenetrationDetector> penetrationDetectorProvider) {
    this.keystoreManagerProvider = keystoreManagerProvider;
    this.penetrationDetectorProvider = penetrationDetectorProvider;
  }

  @Override
  public SecurityInitializer get() {
    // The keystore manager is resolved before the detector, in the constructor's argument order.
    return newInstance(keystoreManagerProvider.get(), penetrationDetectorProvider.get());
  }

  public static SecurityInitializer_Factory create(
      Provider<AndroidKeystoreManager> keystoreManagerProvider,
      Provider<PenetrationDetector> penetrationDetectorProvider) {
    return new SecurityInitializer_Factory(keystoreManagerProvider, penetrationDetectorProvider);
  }

  // Static, so callers holding both dependencies can construct one without a factory or providers.
  public static SecurityInitializer newInstance(AndroidKeystoreManager keystoreManager,
      PenetrationDetector penetrationDetector) {
    return new SecurityInitializer(keystoreManager, penetrationDetector);
  }
}
