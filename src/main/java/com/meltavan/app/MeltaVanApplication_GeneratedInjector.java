/*
 * Declares the call that injects a MeltaVanApplication; SingletonC implements it.
 */
package com.meltavan.app;

public interface MeltaVanApplication_GeneratedInjector {
  void injectMeltaVanApplication(MeltaVanApplication meltaVanApplication);
}
