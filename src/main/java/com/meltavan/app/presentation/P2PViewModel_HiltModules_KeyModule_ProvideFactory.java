/*
 * Wraps P2PViewModel_HiltModules.KeyModule.provide() as a stateless Factory<String> whose get()
 * and provide() both return the P2PViewModel name.
 */
package com.meltavan.app.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class P2PViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Every create() call returns the one shared holder instance.
  public static P2PViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws rather than letting a null from the @Provides method into
    // the graph.
    return Preconditions.checkNotNullFromProvides(P2PViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final P2PViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new P2PViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
