/*
 * Gives a BaseActivity subclass Hilt field injection: the constructor registers a
 * context-available listener whose callback runs inject(), which casts the activity component to
 * WalletActivity_GeneratedInjector and injects this activity as a WalletActivity. One
 * ActivityComponentManager, created lazily on first use, is shared by generatedComponent(),
 * inject() and the saved-state hooks. onCreate sets up the manager's saved-state holders after the
 * superclass call, onDestroy clears them after superclass teardown, and view models from the
 * default factory go through Hilt's activity factory.
 */
package com.kakao.rocket.wallet.ui;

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

public abstract class Hilt_WalletActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked lock in componentManager() publishes a fully built manager to
     * every thread; null until first requested.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject() run its body once per activity; the flag is neither volatile nor locked.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Overridable hook; componentManager() calls it at most once, while holding the lock.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked check skips the lock once a manager exists, and the second check inside the
        // lock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    Hilt_WalletActivity() {
        super();
        // Registers the listener during construction so it is in place before the activity's
        // context becomes available.
        _initHiltInternal();
    }

    private void  _initHiltInternal() {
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

    protected void inject() {
        if (!injected) {
            // Set before the injector call, so a repeated context callback does nothing and fields
            // are never injected twice.
            injected = true;
            ((WalletActivity_GeneratedInjector) generatedComponent()).injectWalletActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models registered with Hilt are built from the
        // component, passing the original factory in as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate; componentManager() creates the manager here if inject() has
        // not already done so.
        initSavedStateHandleHolder();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the saved-state holders once the superclass has finished tearing down, so they do
        // not outlive the activity.
        componentManager().clearSavedStateHandleHolders();
    }
}
