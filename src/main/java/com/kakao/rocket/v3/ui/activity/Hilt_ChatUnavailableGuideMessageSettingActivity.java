/*
 * Supplies Hilt injection to ChatUnavailableGuideMessageSettingActivity, the subclass that
 * inject() casts to. Its fields come from the component handed out by one
 * ActivityComponentManager, which is created on the first componentManager() call. The order runs
 * like this: the constructor registers the Context listener, the listener calls inject(), onCreate
 * sets up the saved-state handle holders, and onDestroy clears them. ViewModel requests go through
 * a Hilt-wrapped default factory.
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

public abstract class Hilt_ChatUnavailableGuideMessageSettingActivity extends PlusFriendBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile because componentManager() reads it outside the lock and must not see a
     * half-constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, so the first call may create it through componentManager().
        return componentManager().generatedComponent();
    }

    Hilt_ChatUnavailableGuideMessageSettingActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Injects through the outer instance; the Context argument itself is not used.
                Hilt_ChatUnavailableGuideMessageSettingActivity.this.inject();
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
        componentManager().clearSavedStateHandleHolders();
    }

    protected void inject() {
        // On a second call to inject() the flag is already true, so nothing happens.
        if (!this.injected) {
            this.injected = true;
            ((ChatUnavailableGuideMessageSettingActivity_GeneratedInjector) generatedComponent()).injectChatUnavailableGuideMessageSettingActivity((ChatUnavailableGuideMessageSettingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
