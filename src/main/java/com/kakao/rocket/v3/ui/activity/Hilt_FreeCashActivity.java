/*
 * Extends BaseActivity from the v4 package and brings Hilt injection to the FreeCashActivity
 * subclass. componentManager() builds the ActivityComponentManager lazily with double-checked
 * locking, and inject() uses its component once. The constructor's Context listener triggers that
 * injection. The lifecycle overrides set up and clear the saved-state handle holders over the
 * activity's life, and the ViewModel factory is wrapped for Hilt.
 */
package com.kakao.rocket.v3.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.v4.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FreeCashActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * False until the first inject() and never reset, so later inject() calls do nothing for this
     * instance.
     */
    private boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Created under the lock and only while still null, so concurrent first
                    // callers share one manager.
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

    /**
     * Package-private, so only classes in this package can extend this one.
     */
    Hilt_FreeCashActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_FreeCashActivity.this.inject();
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
        // Clearing after super.onDestroy undoes the holder setup done in onCreate.
        componentManager().clearSavedStateHandleHolders();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FreeCashActivity_GeneratedInjector) generatedComponent()).injectFreeCashActivity((FreeCashActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback for ViewModels that Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
