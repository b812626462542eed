/*
 * Base for ChatSettingActivity that performs its Hilt injection and supplies Hilt's ViewModel
 * factory. The constructor registers a context-available listener, so inject() runs once when the
 * context first becomes available. The component manager is created lazily by componentManager()
 * and backs both injection and the saved-state handle holders. Those holders are set up after
 * super.onCreate and cleared after super.onDestroy.
 */
package com.kakao.rocket.v3.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_ChatSettingActivity extends PlusFriendBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * volatile so that the double-checked locking in componentManager() hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // Used to check if we are injected. Single-threaded access only.
  private boolean injected = false;

  @Override
  public final ActivityComponentManager componentManager() {
    // The second null check under the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }


  Hilt_ChatSettingActivity() {
    super();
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
    componentManager().initSavedStateHandleHolders();
  }

  /**
   * Overridable, so a subclass can supply a different manager; it is called at most once per
   * instance.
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
    // Wraps the default factory so that ViewModels can receive Hilt bindings.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * The injected flag makes repeated calls, such as a second context-available event, inject only
   * once. The cast requires this object to be a ChatSettingActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChatSettingActivity_GeneratedInjector) this.generatedComponent()).injectChatSettingActivity((ChatSettingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
