/*
 * Ties this activity to Hilt. The constructor registers a listener so members are injected once
 * the activity's context becomes available. A lazily created, lock-guarded component manager backs
 * injection and the view-model factory. The same manager holds saved-state handle holders, which
 * are set up after super.onCreate and cleared after super.onDestroy.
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

public abstract class Hilt_PostDetailActivityV4 extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile so the unlocked check in componentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock;

    /**
     * Guards inject, so the activity is injected only once.
     */
    private boolean injected;

    Hilt_PostDetailActivityV4() {
        componentManagerLock = new Object();
        injected = false;
        // Registering here, in the constructor, means injection is requested as soon as the
        // context becomes available.
        _initHiltInternal();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is null, and the inner
        // check prevents a second creation.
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
        // Paired with clearSavedStateHandleHolders in onDestroy.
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
        // Wraps the default factory so Hilt view models can be created for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector call, so later calls skip injection.
            injected = true;
            ((PostDetailActivityV4_GeneratedInjector) generatedComponent()).injectPostDetailActivityV4(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the component manager is set up only once the base
        // activity has created itself.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the holders after the base class finishes its own teardown.
        componentManager().clearSavedStateHandleHolders();
    }
}
