/*
 * Sets up dependency injection for CustomWebViewActivity. The constructor registers a
 * context-available listener that calls inject. inject casts the activity component to
 * CustomWebViewActivity_GeneratedInjector and injects the activity once. The component comes from
 * a manager that componentManager creates lazily. That same manager also backs generatedComponent,
 * sets up the saved-state holders in onCreate and clears them in onDestroy. The default ViewModel
 * factory is routed through DefaultViewModelFactories so that Hilt view models resolve against
 * this activity.
 */
package com.kakao.rocket.feature.webview;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_CustomWebViewActivity extends com.kakao.rocket.feature.webview.BaseWebViewActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked lock in componentManager publishes a fully built manager to any
   * thread that reads it.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, so repeated context-available callbacks inject the activity only once per
   * instance.
   */
  private boolean injected = false;

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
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
   * An overridable hook that componentManager calls at most once per instance, inside the lock.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  @SuppressWarnings("deprecation")
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initSavedStateHandleHolder() {
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories as its fallback and returns the
    // factory it builds for this activity.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the injection call, so a re-entrant call to inject during injection does
      // nothing.
      injected = true;
      ((CustomWebViewActivity_GeneratedInjector) generatedComponent()).injectCustomWebViewActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }


  Hilt_CustomWebViewActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection happens when the activity's context becomes available, early in onCreate, so
    // injected fields are set before subclass code in onCreate uses them.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, and only when the application implements dagger.hilt.internal.GeneratedComponentManager; extras are set
    // only while the holder reports itself invalid.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the saved-state holders that onCreate set up, after the superclass has finished
    // destroying the activity.
    componentManager().clearSavedStateHandleHolders();
  }
}
