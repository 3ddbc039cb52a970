/*
 * Supplies PostQuantumCrypto objects to Dagger. The class takes no dependencies, so create always
 * returns one shared factory. Each get call builds a new object through newInstance.
 */
package com.meltavan.core.crypto;

import dagger.internal.Factory;

public final class PostQuantumCrypto_Factory implements Factory<PostQuantumCrypto> {
  @Override
  public PostQuantumCrypto get() {
    return newInstance();
  }

  public static PostQuantumCrypto_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PostQuantumCrypto newInstance() {
    return new PostQuantumCrypto();
  }

  private static final class InstanceHolder {
    private static final PostQuantumCrypto_Factory INSTANCE = new PostQuantumCrypto_Factory();
  }
}
