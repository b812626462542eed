/*
 * Base class that ties MyStoreLinkActivity into Hilt. It lazily creates one
 * ActivityComponentManager per activity and injects the activity once, when its context becomes
 * available. It routes default ViewModel creation through Hilt's factory. Saved-state handle
 * holders are set up after super.onCreate and cleared after super.onDestroy, and both steps go
 * through the same component manager.
 */
package com.kakao.rocket.feature.mystore.link.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.feature.mystore.ui.MyStoreBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyStoreLinkActivity extends MyStoreBaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * This flag is set before injection runs, so a repeated inject call cannot inject the fields
   * twice.
   */
  private boolean injected = false;

  /**
   * The internal {@code SavedStateHandleHolder} should not be accessed from the sub-class.
   */

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists. The second
    // check inside the lock stops two threads from each creating a manager.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate, so view models that Hilt does not know
    // about are still created the default way.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * This is called at most once per activity, from inside the lock in componentManager. It is
   * protected, so a subclass can supply a different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void initSavedStateHandleHolder() {
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // This runs on every onCreate, including after recreation. onDestroy clears the holders, so
    // each setup is paired with one clearing.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    componentManager().clearSavedStateHandleHolders();
  }

  Hilt_MyStoreLinkActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener is registered in the constructor, so injection happens as soon as the
    // activity's context is available, before subclass code relies on injected fields.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyStoreLinkActivity_GeneratedInjector) generatedComponent()).injectMyStoreLinkActivity((MyStoreLinkActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
