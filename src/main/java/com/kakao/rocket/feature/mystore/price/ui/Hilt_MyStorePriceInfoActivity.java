/*
 * Adds Hilt dependency injection to the price info activity, on top of MyStoreBaseActivity. The
 * constructor registers a listener, and once the activity has a context that listener calls
 * inject(). inject() gets the component through a lazily created ActivityComponentManager and
 * hands this activity to it. The same manager sets up the saved-state handle holders in onCreate
 * and clears them in onDestroy.
 */
package com.kakao.rocket.feature.mystore.price.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.feature.mystore.ui.MyStoreBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyStorePriceInfoActivity extends MyStoreBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread doing the unlocked null check in componentManager() sees a manager
   * that is fully built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists, and the second check
    // stops two racing threads from each creating one.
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
   * Makes inject() run its body once, even if the context listener fires more than once.
   */
  private boolean injected = false;

  Hilt_MyStorePriceInfoActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is put off until the activity has a context, rather than running inside the
    // constructor.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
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
    // Hilt's activity factory is given the inherited factory as its fallback delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector is called, so a repeat call returns at once.
      injected = true;
      ((MyStorePriceInfoActivity_GeneratedInjector) generatedComponent()).injectMyStorePriceInfoActivity(
          UnsafeCasts.<MyStorePriceInfoActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs only after super.onCreate has finished, using the same manager that inject() used.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    componentManager().clearSavedStateHandleHolders();
  }
}
