/*
 * Hilt base for NewChatRoomActivity, placed between it and BaseChatRoomActivity typed to
 * NewChatRoomViewModel. The constructor registers a listener that injects the activity once a
 * context is available, and injection casts the lazily built component to
 * NewChatRoomActivity_GeneratedInjector. onCreate sets up the component manager's saved-state
 * handle holders and onDestroy clears them. ViewModel creation defaults to Hilt's activity
 * factory.
 */
package com.kakao.rocket.chatroom.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewChatRoomActivity extends BaseChatRoomActivity<NewChatRoomViewModel> implements GeneratedComponentManagerHolder {
  /**
   * Stays null until componentManager first runs; volatile lets the double-checked read see the
   * finished object.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Returns the component manager for this.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Fast path without locking; the second check inside the lock stops two threads from each
    // creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_NewChatRoomActivity() {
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
    // Prevents repeat injection if onContextAvailable fires more than once.
    if (!injected) {
      injected = true;
      ((NewChatRoomActivity_GeneratedInjector) this.generatedComponent()).injectNewChatRoomActivity(UnsafeCasts.<NewChatRoomActivity>unsafeCast(this));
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
    // Cleared after super.onDestroy, pairing with the setup done in onCreate.
    componentManager().clearSavedStateHandleHolders();
  }
}
