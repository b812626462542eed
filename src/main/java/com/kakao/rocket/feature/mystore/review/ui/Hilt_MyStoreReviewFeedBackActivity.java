/*
 * Connects the feedback activity to Hilt's activity component in the same way as the review
 * activity. A listener registered in the constructor injects fields once, through
 * MyStoreReviewFeedBackActivity_GeneratedInjector, when the context becomes available. onCreate
 * then sets up the saved-state handle holders, and onDestroy clears them. A lazily created
 * ActivityComponentManager, built behind a double-checked lock, backs injection,
 * generatedComponent and both holder calls.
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

public abstract class Hilt_MyStoreReviewFeedBackActivity extends MyStoreBaseActivity implements
    GeneratedComponentManagerHolder {
  /**
   * volatile, paired with the lock below, so every thread sees one fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();


  /**
   * Flipped before the injector call, so injection happens at most once.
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

  Hilt_MyStoreReviewFeedBackActivity() {
    super();
    // The listener must exist before creation starts, or the context-available event would pass
    // without injecting.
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
    // Runs only after super.onCreate, when the component manager has already served injection.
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
    // Hilt's activity factory wraps the superclass default, so ViewModel requests go through it.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyStoreReviewFeedBackActivity_GeneratedInjector) generatedComponent()).injectMyStoreReviewFeedBackActivity(UnsafeCasts.unsafeCast(this));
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
    // Clearing after super.onDestroy leaves the holders available for the whole teardown.
    componentManager().clearSavedStateHandleHolders();
  }
}
