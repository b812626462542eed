/*
 * Gives the coupon statistics activity its dependencies. The constructor registers a
 * context-available listener, and that listener injects the activity once through the
 * CouponStatisticActivity_GeneratedInjector view of a lazily built ActivityComponentManager. After
 * the base onCreate, the manager sets up its saved-state handle holders, and it clears them after
 * the base onDestroy. ViewModels come from the library's activity factory, which is layered over
 * the base factory.
 */
package com.kakao.rocket.coupon.presentation.ui.view;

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

public abstract class Hilt_CouponStatisticActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in componentManager publishes the manager safely.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps injection to one run per activity instance.
     */
    private boolean injected = false;

    /**
     * Registering here means the listener exists before any context can become available.
     */
    Hilt_CouponStatisticActivity() {
        this._initHiltInternal();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The outer check avoids the lock once the manager exists, and the inner check keeps it to
        // one instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CouponStatisticActivity.this.inject();
            }
        });
    }

    /**
     * Runs from onCreate and relies on componentManager to create the manager if it is not yet
     * built.
     */
    private void initSavedStateHandleHolder() {
        componentManager().initSavedStateHandleHolders();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Passes the base factory as the delegate of the library's activity ViewModel factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    protected void inject() {
        if (!this.injected) {
            // Set before the injector call, so repeated context callbacks do nothing.
            this.injected = true;
            ((CouponStatisticActivity_GeneratedInjector)this.generatedComponent()).injectCouponStatisticActivity((CouponStatisticActivity)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate has finished.
        this.initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the holders set up in onCreate, once the base teardown has run.
        componentManager().clearSavedStateHandleHolders();
    }
}
