/*
 * Base class that wires BusinessInfoAddressActivity into Hilt. It builds one
 * ActivityComponentManager on first use and injects the activity when a context becomes available.
 * It also ties the manager's saved-state handle holders to onCreate and onDestroy. Default
 * view-model lookups go through Hilt's activity factory, which wraps the superclass factory. The
 * injected flag limits injection to once per instance.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.v4.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_BusinessInfoAddressActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * volatile so the unlocked first read in componentManager never sees a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();


  private boolean injected = false;

  /**
   * Overridable hook; componentManager calls it at most once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Lazily created once, guarded by double-checked locking.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initSavedStateHandleHolder() {
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  Hilt_BusinessInfoAddressActivity() {
    super();
    // Registering here, in the constructor, puts the listener in place before any context is
    // attached.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call does nothing. The cast assumes this
      // object is a BusinessInfoAddressActivity.
      injected = true;
      ((BusinessInfoAddressActivity_GeneratedInjector) generatedComponent()).injectBusinessInfoAddressActivity((BusinessInfoAddressActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Runs after super.onCreate; the holders set up here are cleared again in onDestroy.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the holders set up in onCreate, after the superclass teardown has run.
    componentManager().clearSavedStateHandleHolders();
  }
}
