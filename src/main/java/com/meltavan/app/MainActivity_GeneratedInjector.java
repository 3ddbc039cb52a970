/*
 * Declares the call that injects a MainActivity; ActivityC implements it.
 */
package com.meltavan.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
