/*
 * Connects this activity to Hilt. A listener registered in the constructor injects members when
 * the context becomes available. A component manager, built lazily under a lock, serves injection
 * and the view-model factory. It also manages saved-state handle holders, which are initialized
 * after super.onCreate and cleared after super.onDestroy.
 */
package com.kakao.rocket.post.ui;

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

public abstract class Hilt_PostListActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile, so threads that skip the lock in componentManager still see a complete manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock;

    /**
     * Ensures members are injected at most once.
     */
    private boolean injected;

    Hilt_PostListActivity() {
        componentManagerLock = new Object();
        injected = false;
        // Runs in the constructor, so injection is requested as soon as the context becomes
        // available.
        _initHiltInternal();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: no lock after the first creation, and no duplicate manager under
        // contention.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }


    private void initSavedStateHandleHolder() {
        // Must be matched by clearSavedStateHandleHolders, which onDestroy calls.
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
        // Lets Hilt view models be built for this activity on top of the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so any later call returns without injecting.
            injected = true;
            ((PostListActivity_GeneratedInjector) generatedComponent()).injectPostListActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after the base onCreate completes.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the holders once the base class has run its destroy logic.
        componentManager().clearSavedStateHandleHolders();
    }
}
