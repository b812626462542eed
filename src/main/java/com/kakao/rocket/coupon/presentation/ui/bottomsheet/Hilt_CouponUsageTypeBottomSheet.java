/*
 * Gives the coupon usage type bottom sheet its dependencies from the fragment's component. The
 * first attach wraps the host context and records the get-context flag. Inject then lazily builds
 * a single FragmentComponentManager and passes the fragment to the
 * CouponUsageTypeBottomSheet_GeneratedInjector view of that component. Both onAttach overloads
 * initialize the wrapper before injecting. Later, getContext, the layout inflater and the default
 * ViewModel factory all draw on the same wrapper and component.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.v4.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CouponUsageTypeBottomSheet extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Set on the first initialization and never cleared, so a later attach can compare its
     * activity with the one stored here.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that, under double-checked locking, other threads see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read once, when the wrapper is first created. When it is true, getContext keeps returning
     * the wrapper after the base context is gone.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and this flag keeps the injector to a single run per
     * instance.
     */
    private boolean injected = false;

    /**
     * The wrapper is built once and inject is guarded, so a repeated attach only repeats the super
     * call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check skips the lock once the manager exists. The inner check stops two racing
        // threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach must belong to this very activity instance. If it does
        // not, checkState throws IllegalStateException rather than keep a component tied to the
        // old host.
        ContextWrapper componentContext = this.componentContext;
        boolean sameActivity = true;
        if (componentContext != null) {
            Context activityInContext = FragmentComponentManager.findActivity(componentContext);
            if (activityInContext != activity) {
                sameActivity = false;
            }
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag, so calls from getContext or a
        // second attach change nothing.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * An overridable hook that componentManager calls at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Every call goes through componentManager, so the first one creates the manager.
     */
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    // Once detached, report no context unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // Example: after detach with the flag false, super.getContext() is null, so this returns
        // null even though componentContext is still set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    /**
     * Hands the base factory to the library's fragment factory as its delegate.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a second call does nothing, even one
            // made while injection is still in progress.
            this.injected = true;
            ((CouponUsageTypeBottomSheet_GeneratedInjector)this.generatedComponent()).injectCouponUsageTypeBottomSheet(UnsafeCasts.<CouponUsageTypeBottomSheet>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone is built on a wrapper of the inflater itself, so views inflated by this
        // fragment see the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
