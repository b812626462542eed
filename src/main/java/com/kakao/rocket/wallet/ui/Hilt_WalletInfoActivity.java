/*
 * Adds Hilt field injection to a BaseActivity subclass for WalletInfoActivity: a listener
 * registered in the constructor fires inject() once a context exists, and inject() asks the
 * activity component, cast to WalletInfoActivity_GeneratedInjector, to fill this activity's
 * fields. A single lazily created ActivityComponentManager backs the component lookup, injection
 * and saved-state handling. onCreate initialises the manager's saved-state holders after the
 * superclass runs, onDestroy clears them, and the default view model factory is wrapped so Hilt
 * can build registered view models.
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

public abstract class Hilt_WalletInfoActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager assigned under the lock is seen fully built by other threads;
     * stays null until the first componentManager() call.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * One-shot guard for inject(); plain field with no locking or volatile.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Subclasses may override this to supply another manager; componentManager() calls it at most
     * once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check avoids locking on the common path, the inner one
        // stops two threads each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    Hilt_WalletInfoActivity() {
        super();
        // The listener is added in the constructor so it exists before the context-available event
        // it waits for.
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
            // Flipping the flag first turns any later or nested call into a no-op, so injection
            // happens only once.
            injected = true;
            ((WalletInfoActivity_GeneratedInjector) generatedComponent()).injectWalletInfoActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's activity factory as its delegate, so
        // Hilt-registered view models come from the component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate; creates the component manager lazily if it does not exist
        // yet.
        initSavedStateHandleHolder();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the saved-state holders after superclass teardown so nothing keeps them past
        // destruction.
        componentManager().clearSavedStateHandleHolders();
    }
}
