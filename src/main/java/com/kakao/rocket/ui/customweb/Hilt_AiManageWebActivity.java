/*
 * Base class for AiManageWebActivity that sets up its dependency injection component and injects
 * its members once. The constructor registers a listener, so injection runs when the activity's
 * context becomes available, and the injected flag limits it to one run. onCreate sets up the
 * saved state handle holders after the superclass call, and onDestroy clears them. The default
 * view model factory is wrapped so that Hilt view models resolve through this activity's
 * component.
 */
package com.kakao.rocket.ui.customweb;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.feature.webview.BaseWebViewActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_AiManageWebActivity extends BaseWebViewActivity implements GeneratedComponentManagerHolder {
  /**
   * Marked volatile so that the double-checked read in componentManager sees a fully assigned
   * manager from any thread.
   */
  private volatile ActivityComponentManager componentManager;


  private final Object componentManagerLock = new Object();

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

  Hilt_AiManageWebActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
    @Override
    public void onContextAvailable(Context context) {
      inject();
    }
    });
  }

  private void initSavedStateHandleHolder() {
    componentManager().initSavedStateHandleHolders();
  }

  /**
   * Override point for a different manager. It runs only under the lock, while no manager exists,
   * so at most once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated callback, even one made during injection, does
      // nothing.
      injected = true;
      ((AiManageWebActivity_GeneratedInjector) generatedComponent()).injectAiManageWebActivity((AiManageWebActivity) UnsafeCasts.unsafeCast(this));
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
    componentManager().clearSavedStateHandleHolders();
  }
}
