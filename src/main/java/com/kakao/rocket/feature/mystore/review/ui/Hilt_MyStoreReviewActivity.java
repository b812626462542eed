/*
 * Connects an activity to Hilt's activity component. The constructor registers a context-available
 * listener that injects fields once, through MyStoreReviewActivity_GeneratedInjector, when the
 * activity's context becomes available during creation. After super.onCreate returns, the
 * saved-state handle holders are set up, and after super.onDestroy they are cleared. The
 * ActivityComponentManager is created lazily through a double-checked lock and shared by
 * injection, generatedComponent and the holder calls.
 */
package com.kakao.rocket.feature.mystore.review.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.feature.mystore.ui.MyStoreBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyStoreReviewActivity extends MyStoreBaseActivity implements
    GeneratedComponentManagerHolder {
  /**
   * volatile, so the lock-free first check in componentManager never sees a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();


  /**
   * Guards inject so the listener or any other caller fills fields at most once.
   */
  private boolean injected = false;

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_MyStoreReviewActivity() {
    super();
    // Registered in the constructor so the listener exists before the activity is created and its
    // context is attached.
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

  private void initSavedStateHandleHolder() {
    // Called from onCreate after super.onCreate, so injection through the listener has already run
    // by then.
    componentManager().initSavedStateHandleHolders();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so ViewModels created for this activity go through Hilt's
    // activity factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyStoreReviewActivity_GeneratedInjector) generatedComponent()).injectMyStoreReviewActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the holders only after super.onDestroy has finished with them.
    componentManager().clearSavedStateHandleHolders();
  }
}
