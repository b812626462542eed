/*
 * Hilt base for ChatRoomRadioSelectActivity: the concrete activity extends this class and gets its
 * fields injected from the component behind one lazily created ActivityComponentManager. The
 * constructor queues inject() to run when a Context becomes available. onCreate and onDestroy
 * bracket the saved-state handle holders, and getDefaultViewModelProviderFactory lets Hilt
 * construct ViewModels.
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

public abstract class Hilt_ChatRoomRadioSelectActivity extends PlusFriendBaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    /**
     * Private lock used only by componentManager(), so code outside this class cannot hold it and
     * block creation.
     */
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Runs at most once per instance: the field is non-null afterwards, so later
                    // calls skip both checks.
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
        return componentManager().generatedComponent();
    }

    Hilt_ChatRoomRadioSelectActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, the earliest point, so no Context attachment is missed.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ChatRoomRadioSelectActivity.this.inject();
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
        // Cleared after super.onDestroy, mirroring onCreate, where the holders are set up after
        // super.onCreate.
        componentManager().clearSavedStateHandleHolders();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ChatRoomRadioSelectActivity_GeneratedInjector) generatedComponent()).injectChatRoomRadioSelectActivity((ChatRoomRadioSelectActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
