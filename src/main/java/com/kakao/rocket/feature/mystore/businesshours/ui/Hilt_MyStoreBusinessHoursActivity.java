package com.kakao.rocket.feature.mystore.businesshours.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for MyStoreBusinessHoursActivity. It injects dependencies once a context is available and
 * supplies Hilt's ViewModel factory.
 */
public abstract class Hilt_MyStoreBusinessHoursActivity extends com.kakao.rocket.feature.mystore.ui.MyStoreBaseActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked read in componentManager() never sees a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();


  private boolean injected = false;

  /** Returns the component manager of this activity, creating it on first use. */
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so two racing threads still create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  Hilt_MyStoreBusinessHoursActivity() {
    super();
    // Registered in the constructor so the listener is in place before any context-available
    // dispatch.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injects this activity once a context is available.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Fetches the SavedStateHandleHolder and hands it the creation extras when it is not yet valid.
   */
  private void initSavedStateHandleHolder() {
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed along so Hilt's factory can wrap it.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /** Injects the component dependencies into this activity. */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so repeated listener calls inject at most once.
      injected = true;
      ((MyStoreBusinessHoursActivity_GeneratedInjector) generatedComponent()).injectMyStoreBusinessHoursActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  // Sets up the SavedStateHandleHolder once the activity is created.
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  // Clears the SavedStateHandleHolder.
  @Override
  protected void onDestroy() {
    super.onDestroy();
    componentManager().clearSavedStateHandleHolders();
  }
}
