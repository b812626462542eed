/*
 * Package-private IntentService base that injects Hilt dependencies in onCreate, before
 * IntentService runs its own setup. The component comes from a ServiceComponentManager that is
 * built lazily under a lock and reused afterwards.
 */
package com.kakao.rocket.service;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_PostingService extends IntentService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_PostingService(String name) {
    // The name is handed to IntentService, which uses it to name its worker thread.
    super(name);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Guarded by the flag, so the injector runs at most once per service instance.
    if (!injected) {
      injected = true;
      ((PostingService_GeneratedInjector) generatedComponent()).injectPostingService(UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection precedes super.onCreate, so injected fields are ready before IntentService sets up
    // its worker thread.
    inject();
    super.onCreate();
  }
}
