/*
 * Base class for the application that builds the singleton dependency component and injects the
 * application's fields at startup. A component manager created with the object holds a supplier
 * that builds the component, passing this application as the context module. onCreate triggers
 * injection through the GeneratedInjector cast, then continues the normal Application startup.
 */
package com.kakao.rocket.application;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GlobalApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier is given to the manager instead of a built component, so the component is only
   * constructed when the manager asks for it.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerGlobalApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_GlobalApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so a subclass that calls super.onCreate() first can
    // use its injected fields right after that call.
    hiltInternalInject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The flag makes repeat calls no-ops, so the fields are filled at most once per application
   * instance.
   */
  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((GlobalApplication_GeneratedInjector) this.generatedComponent()).injectGlobalApplication(UnsafeCasts.<GlobalApplication>unsafeCast(this));
    }
  }

  private boolean injected = false;
}
