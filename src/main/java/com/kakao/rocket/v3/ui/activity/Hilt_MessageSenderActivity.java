/*
 * Connects MessageSenderActivity to Hilt: that subclass inherits this class and has its
 * dependencies injected from the component owned by a lazily created ActivityComponentManager. A
 * listener added in the constructor calls inject() when a Context arrives, and a one-time flag
 * stops repeat injection. onCreate and onDestroy set up and clear the saved-state handle holders,
 * and ViewModel creation goes through Hilt's activity factory.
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

public abstract class Hilt_MessageSenderActivity extends PlusFriendBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager() first runs; volatile so other threads see the finished object
     * after the unlocked check.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // If two threads race here, the lock lets only one create the manager, and the
                // other returns that same one.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Every call returns the component of the same manager, so all injection for this activity
        // uses one component.
        return componentManager().generatedComponent();
    }

    Hilt_MessageSenderActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MessageSenderActivity.this.inject();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    private void initSavedStateHandleHolder() {
        componentManager().initSavedStateHandleHolders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the base onDestroy so the holders set up in onCreate are cleared as the
        // activity ends.
        componentManager().clearSavedStateHandleHolders();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MessageSenderActivity_GeneratedInjector) generatedComponent()).injectMessageSenderActivity((MessageSenderActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
