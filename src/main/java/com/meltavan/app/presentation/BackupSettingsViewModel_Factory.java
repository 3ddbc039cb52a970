/*
 * Creates BackupSettingsViewModel instances for Dagger from an IdentityRecoveryManager provider:
 * get() resolves the manager and hands it to newInstance, which calls the view model constructor.
 */
package com.meltavan.app.presentation;

import com.meltavan.app.recovery.IdentityRecoveryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BackupSettingsViewModel_Factory implements Factory<BackupSettingsViewModel> {
  private final Provider<IdentityRecoveryManager> recoveryManagerProvider;

  public BackupSettingsViewModel_Factory(
      Provider<IdentityRecoveryManager> recoveryManagerProvider) {
    this.recoveryManagerProvider = recoveryManagerProvider;
  }

  @Override
  public BackupSettingsViewModel get() {
    // The manager is fetched again on each call and the view model is never cached here. Whether
    // one manager is shared across view models depends on whatever supplies the provider.
    return newInstance(recoveryManagerProvider.get());
  }

  public static BackupSettingsViewModel_Factory create(
      Provider<IdentityRecoveryManager> recoveryManagerProvider) {
    return new BackupSettingsViewModel_Factory(recoveryManagerProvider);
  }

  public static BackupSettingsViewModel newInstance(IdentityRecoveryManager recoveryManager) {
    return new BackupSettingsViewModel(recoveryManager);
  }
}
