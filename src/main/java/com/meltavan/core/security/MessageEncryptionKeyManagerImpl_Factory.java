/*
 * Builds MessageEncryptionKeyManagerImpl from a Context and a MessageKeyHolder, each pulled from
 * its own provider when get() runs. create() and the constructor only store the providers, so
 * nothing is resolved until get(), and each get() call constructs a new manager.
 */
package com.meltavan.core.security;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageEncryptionKeyManagerImpl_Factory implements Factory<MessageEncryptionKeyManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MessageKeyHolder> keyHolderProvider;

  public MessageEncryptionKeyManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<MessageKeyHolder> keyHolderProvider) {
    this.contextProvider = contextProvider;
    this.keyHolderProvider = keyHolderProvider;
  }

  @Override
  public MessageEncryptionKeyManagerImpl get() {
    // The Context is fetched before the key holder, matching the parameter order of newInstance.
    return newInstance(contextProvider.get(), keyHolderProvider.get());
  }

  public static MessageEncryptionKeyManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<MessageKeyHolder> keyHolderProvider) {
    return new MessageEncryptionKeyManagerImpl_Factory(contextProvider, keyHolderProvider);
  }

  public static MessageEncryptionKeyManagerImpl newInstance(Context context,
      MessageKeyHolder keyHolder) {
    return new MessageEncryptionKeyManagerImpl(context, keyHolder);
  }
}
