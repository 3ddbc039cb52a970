/*
 * Fills a MeltaVanApplication's security initializer, worker factory and settings repository from
 * three providers. Instances come from create, and injectMembers is called once the application
 * object exists; each field is resolved by calling its provider's get at that moment, so the
 * binding's scope decides whether a shared or a fresh instance arrives.
 */
package com.meltavan.app;

import androidx.hilt.work.HiltWorkerFactory;

import com.meltavan.core.data.preferences.UserSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns three fields of MeltaVanApplication directly. Those fields must therefore stay
 * non-private and the class must stay in this package.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MeltaVanApplication_MembersInjector implements MembersInjector<MeltaVanApplication> {
  private final Provider<com.meltavan.core.di.SecurityInitializer> securityInitializerProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public MeltaVanApplication_MembersInjector(
      Provider<com.meltavan.core.di.SecurityInitializer> securityInitializerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.securityInitializerProvider = securityInitializerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  public static MembersInjector<MeltaVanApplication> create(
      Provider<com.meltavan.core.di.SecurityInitializer> securityInitializerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new MeltaVanApplication_MembersInjector(securityInitializerProvider, workerFactoryProvider, userSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(MeltaVanApplication instance) {
    // Fields are set in this order, security initializer first; if a provider throws, the fields
    // after it stay unset.
    injectSecurityInitializer(instance, securityInitializerProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectUserSettingsRepository(instance, userSettingsRepositoryProvider.get());
  }

  // Static so component code holding an already resolved value can assign it without building an
  // injector; the two setters below work the same way.
  public static void injectSecurityInitializer(MeltaVanApplication instance,
      com.meltavan.core.di.SecurityInitializer securityInitializer) {
    // A direct field write, with no null check, so a null from a provider is stored as is.
    instance.securityInitializer = securityInitializer;
  }

  public static void injectWorkerFactory(MeltaVanApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectUserSettingsRepository(MeltaVanApplication instance,
      UserSettingsRepository userSettingsRepository) {
    instance.userSettingsRepository = userSettingsRepository;
  }
}
