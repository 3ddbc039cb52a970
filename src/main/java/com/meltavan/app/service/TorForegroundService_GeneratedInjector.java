/*
 * Declares the one method Dagger calls to inject fields into an existing TorForegroundService.
 */
package com.meltavan.app.service;

public interface TorForegroundService_GeneratedInjector {
  void injectTorForegroundService(TorForegroundService arg);
}
