/*
 * Base activity for the category search screen that wires it into Hilt. The component manager is
 * created lazily and shared across calls. Field injection runs once, from a context-available
 * listener registered in the constructor. Saved-state handle holders are initialised after
 * `super.onCreate` and cleared in `onDestroy`, and the default ViewModel factory is wrapped so
 * Hilt supplies view models.
 */
package com.kakao.rocket.feature.mystore.basicinfo.category.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.feature.mystore.ui.MyStoreBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyStoreSearchCategoryActivity extends MyStoreBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * `volatile` plus the lock gives double-checked lazy creation, so every thread sees one manager
   * instance.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();


  private boolean injected = false;

  /**
   * A subclass may override this to supply a different manager. It is called at most once, under
   * the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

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

  Hilt_MyStoreSearchCategoryActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
      // The listener fires when the activity's context becomes available, which is during
      // `super.onCreate`. Injected fields are therefore set before the rest of `onCreate` runs.
      addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
        inject();
        }
      });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        // Runs after `super.onCreate`, so the component manager exists by then and `inject` has
        // already fired.
        initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory is consulted first, and the framework default is passed as a
      // fallback.
      return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onDestroy() {
      super.onDestroy();
      // Paired with the initialisation in `onCreate`, this releases the holders when the activity
      // is destroyed.
      componentManager().clearSavedStateHandleHolders();
  }

  private void initSavedStateHandleHolder() {
    componentManager().initSavedStateHandleHolders();
  }

  protected void inject() {
    // The flag makes injection idempotent if the context-available callback fires more than once.
    if (!injected) {
      injected = true;
      ((MyStoreSearchCategoryActivity_GeneratedInjector) generatedComponent()).injectMyStoreSearchCategoryActivity(UnsafeCasts.<MyStoreSearchCategoryActivity>unsafeCast(this));
    }
  }
}
