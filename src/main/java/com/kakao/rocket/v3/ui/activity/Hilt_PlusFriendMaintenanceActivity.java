/*
 * Layers Hilt injection onto PlusFriendBaseWebViewActivity for PlusFriendMaintenanceActivity. A
 * single ActivityComponentManager, created lazily and guarded by a private lock, holds the
 * component. The constructor's Context listener calls inject(), which runs the injector once.
 * onCreate sets up the saved-state handle holders after the base class runs and onDestroy clears
 * them after it, while ViewModels come from Hilt's activity factory wrapping the inherited one.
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

public abstract class Hilt_PlusFriendMaintenanceActivity extends PlusFriendBaseWebViewActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * One-way flag: once true, inject() skips the injector for the rest of this instance's life.
     */
    private boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // At most one thread per instance reaches this line, since the lock and the
                    // second null check let later callers see the stored manager.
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

    Hilt_PlusFriendMaintenanceActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Deferred to this callback; calling inject() straight from the constructor would
                // run before the activity has a Context.
                Hilt_PlusFriendMaintenanceActivity.this.inject();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Follows super.onCreate, mirroring onDestroy, where the clearing follows super.onDestroy.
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
            ((PlusFriendMaintenanceActivity_GeneratedInjector) generatedComponent()).injectPlusFriendMaintenanceActivity((PlusFriendMaintenanceActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
