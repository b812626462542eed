/*
 * Base activity that connects UploadedVideoActivity to Hilt's activity component. The constructor
 * registers a context-available listener, so inject() runs while the activity is being created.
 * The component manager is built lazily and shared by injection, generatedComponent and the
 * saved-state handling. Saved-state holders are set up after super.onCreate and cleared after
 * super.onDestroy.
 */
package com.kakao.rocket.video.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.v4.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UploadedVideoActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile makes the unlocked null check in componentManager() see a fully built manager
   * published by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so the component injects this activity at most once, even if the context
   * callback fires again.
   */
  private boolean injected = false;


  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_UploadedVideoActivity() {
    super();

    // Registration has to happen in the constructor so the listener is in place before the
    // activity's creation dispatches context availability.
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
   * Protected hook: subclasses can override this to supply another manager, and componentManager()
   * calls it at most once per instance.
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
    // Wraps the default factory so view models registered in Hilt's view-model map are built by
    // Hilt, while other types fall back to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((UploadedVideoActivity_GeneratedInjector) generatedComponent()).injectUploadedVideoActivity(UnsafeCasts.<UploadedVideoActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate, so the component manager already exists because injection
    // has taken place by then.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holders are released after the superclass has finished its own teardown.
    componentManager().clearSavedStateHandleHolders();
  }
}
