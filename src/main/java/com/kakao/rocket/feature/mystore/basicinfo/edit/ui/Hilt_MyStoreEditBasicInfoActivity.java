/*
 * Adds Hilt dependency injection to MyStoreEditBasicInfoActivity, which subclasses this type. A
 * listener added in the constructor runs inject() when the activity first gets a Context. One
 * lazily created ActivityComponentManager serves inject(), generatedComponent(), the saved-state
 * handle holders and the ViewModel factory. The holders are set up after super.onCreate and
 * cleared after super.onDestroy.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.feature.mystore.ui.MyStoreBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyStoreEditBasicInfoActivity extends MyStoreBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so any thread that reads a non-null manager outside the lock sees it fully built.
   */
  private volatile ActivityComponentManager componentManager;


  private final Object componentManagerLock = new Object();

  /**
   * Makes injection happen at most once per activity instance.
   */
  private boolean injected = false;

  @Override
  public final ActivityComponentManager componentManager() {
    // Checked again inside the lock so that only one manager is ever created under concurrent
    // first calls.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_MyStoreEditBasicInfoActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Added in the constructor, ahead of every lifecycle callback, so fields are filled early.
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds the ViewModels registered with Hilt and delegates the others to the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested call during injection does nothing.
      injected = true;
      ((MyStoreEditBasicInfoActivity_GeneratedInjector) generatedComponent()).injectMyStoreEditBasicInfoActivity(UnsafeCasts.<MyStoreEditBasicInfoActivity>unsafeCast(this));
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
    // Clears the holders only after the superclass has finished its own destroy work.
    componentManager().clearSavedStateHandleHolders();
  }
}
