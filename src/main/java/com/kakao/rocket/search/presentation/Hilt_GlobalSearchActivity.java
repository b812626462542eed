/*
 * Base for the global search activity that hooks Hilt injection into its lifecycle. The
 * constructor registers a context-available listener that calls inject, so fields are filled
 * before subclass code in onCreate runs. All the methods here share one lazily created
 * ActivityComponentManager. It provides the injecting component and the saved-state holders, which
 * are initialised after super.onCreate and cleared after super.onDestroy.
 */
package com.kakao.rocket.search.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GlobalSearchActivity extends PlusFriendBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked read in componentManager never sees a partly constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();


  Hilt_GlobalSearchActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The component needs a context, so injection waits for the context-available callback instead
    // of running in the constructor.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check skips the lock once a manager exists, and the second check inside the lock
    // makes sure only one manager is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initSavedStateHandleHolder() {
    componentManager().initSavedStateHandleHolders();
  }

  /**
   * Creates the ComponentManager for this Activity. Override if a subclass needs a custom ComponentManager.
   * This should only be called once by {@link #componentManager}.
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
    // Lets Hilt supply ViewModels for this activity, delegating to the superclass factory as the
    // default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Setting the flag first means repeated calls are no-ops and a failed injection is not
    // retried.
    if (!injected) {
      injected = true;
      ((GlobalSearchActivity_GeneratedInjector) generatedComponent()).injectGlobalSearchActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Holders are initialised only after the base activity has completed onCreate.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the holders created in onCreate at the end of the activity's life.
    componentManager().clearSavedStateHandleHolders();
  }
}
