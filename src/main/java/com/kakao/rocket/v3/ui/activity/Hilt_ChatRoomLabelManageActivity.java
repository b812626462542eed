/*
 * Gives ChatRoomLabelManageActivity its Hilt-injected fields. componentManager() creates one
 * ActivityComponentManager on first use, and every later call returns that same manager;
 * generatedComponent() and inject() both go through it. Construction registers the injection
 * callback. onCreate sets up the saved-state handle holders after the base class runs, and
 * onDestroy clears them. The default ViewModel factory is wrapped so Hilt can build ViewModels.
 */
package com.kakao.rocket.v3.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatRoomLabelManageActivity extends PlusFriendBaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject() so the injector runs only the first time, because the flag is set before the
     * call.
     */
    private boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Protected so a subclass can supply a different manager; componentManager() calls it at most
     * once, under the lock.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    Hilt_ChatRoomLabelManageActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ChatRoomLabelManageActivity.this.inject();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate, and the matching clear in onDestroy also follows the base
        // call, so the holders live between those two points.
        initSavedStateHandleHolder();
    }

    private void initSavedStateHandleHolder() {
        componentManager().initSavedStateHandleHolders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        componentManager().clearSavedStateHandleHolders();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ChatRoomLabelManageActivity_GeneratedInjector) generatedComponent()).injectChatRoomLabelManageActivity((ChatRoomLabelManageActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the ViewModels it knows and hands any other class to the
        // superclass factory passed in here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
