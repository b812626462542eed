package com.kakao.rocket.push.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for FcmMessagingService that builds its service component on first use.
 */
public abstract class Hilt_FcmMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking keeps createComponentManager to a single call across threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ComponentManager for this Service. Override if a subclass needs a custom ComponentManager.
   * This should only be called once by {@link #componentManager}.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FcmMessagingService_GeneratedInjector) generatedComponent()).injectFcmMessagingService(UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection precedes super.onCreate, so fields are set by the time a subclass's onCreate
    // returns from its super call.
    inject();
    super.onCreate();
  }
}
