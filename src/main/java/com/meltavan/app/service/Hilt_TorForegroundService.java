/*
 * Injects TorForegroundService's fields from a lazily built service component at the start of
 * onCreate. componentManager() creates the component manager at most once, and
 * generatedComponent() and inject() both go through it.
 */
package com.meltavan.app.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint TorForegroundService. Its fields are injected in onCreate by the
 * service component, which the @HiltAndroidApp application builds.
 */
public abstract class Hilt_TorForegroundService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TorForegroundService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the subclass's fields are set by the time its call
    // to super returns.
    inject();
    super.onCreate();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the lock be skipped once the manager exists.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes repeat calls do nothing, so the fields are injected once.
    if (!injected) {
      injected = true;
      ((TorForegroundService_GeneratedInjector) this.generatedComponent()).injectTorForegroundService(UnsafeCasts.<TorForegroundService>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
