/*
 * Exposes a MessageEncryptionKeyManagerImpl under the MessageEncryptionKeyManager type: get
 * obtains the implementation from its provider and passes it through
 * HiltModule.provideMessageEncryptionKeyManager, so consumers depending on the interface receive
 * whatever that module method returns for the impl.
 */
package com.meltavan.core.di;

import com.meltavan.core.security.MessageEncryptionKeyManager;
import com.meltavan.core.security.MessageEncryptionKeyManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltModule_ProvideMessageEncryptionKeyManagerFactory implements Factory<MessageEncryptionKeyManager> {
  private final Provider<MessageEncryptionKeyManagerImpl> implProvider;

  public HiltModule_ProvideMessageEncryptionKeyManagerFactory(Provider<MessageEncryptionKeyManagerImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public MessageEncryptionKeyManager get() {
    return provideMessageEncryptionKeyManager(implProvider.get());
  }

  public static HiltModule_ProvideMessageEncryptionKeyManagerFactory create(Provider<MessageEncryptionKeyManagerImpl> implProvider) {
    return new HiltModule_ProvideMessageEncryptionKeyManagerFactory(implProvider);
  }

  public static MessageEncryptionKeyManager provideMessageEncryptionKeyManager(MessageEncryptionKeyManagerImpl impl) {
    // A null from the module method triggers a NullPointerException here, so the interface binding
    // cannot resolve to null.
    return Preconditions.checkNotNullFromProvides(HiltModule.INSTANCE.provideMessageEncryptionKeyManager(impl));
  }
}
