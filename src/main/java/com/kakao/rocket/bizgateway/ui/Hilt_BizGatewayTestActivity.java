/*
 * Base activity that wires BizGatewayTestActivity into an activity-level component. The component
 * manager is created lazily under a lock. Field injection runs from a context-available listener
 * registered in the constructor. The saved-state handle holders are set up in onCreate and cleared
 * in onDestroy. The default view model factory is wrapped so that view models bound in the
 * component can be created.
 */
package com.kakao.rocket.bizgateway.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.v4.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BizGatewayTestActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so that a manager published by one thread is seen fully built by the double-checked
   * read in componentManager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked null test keeps later calls cheap, and the second test
    // under the lock stops two threads from each creating a manager.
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
   * Registers the listener during construction, so injection is tied to the context-available
   * callback rather than running before the activity has a context.
   */
  Hilt_BizGatewayTestActivity() {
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
   * Protected so a subclass can supply another manager. Because of the lock in componentManager,
   * it is called at most once per activity.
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
    // Passes the superclass factory as the fallback, so view models with no component binding are
    // still created the ordinary way.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag keeps injection to a single time even if the context-available callback fires more
   * than once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BizGatewayTestActivity_GeneratedInjector) this.generatedComponent()).injectBizGatewayTestActivity(UnsafeCasts.<BizGatewayTestActivity>unsafeCast(this));
    }
  }

  /**
   * The holders are initialized after super.onCreate() returns, and they are cleared only in
   * onDestroy, so the two calls bracket the activity's lifetime.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears after super.onDestroy(), so code that runs during the superclass teardown can still
    // reach the holders.
    componentManager().clearSavedStateHandleHolders();
  }

  private boolean injected = false;

}
