/*
 * Gives the range picker calendar dialog its dependencies from the fragment's component. On attach
 * it wraps the host context and reads the get-context flag, and inject then creates one
 * FragmentComponentManager on demand. Inject hands the fragment to the
 * RangePickerCalendarDialogFragment_GeneratedInjector view of that component. The wrapper feeds
 * getContext and the cloned layout inflater, and the default ViewModel factory is layered over the
 * base one.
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

public abstract class Hilt_RangePickerCalendarDialogFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach and kept afterwards. A later attach checks its activity against
     * this wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Declared volatile for the double-checked locking in componentManager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * When this is true, getContext keeps returning the wrapper even after the base context is
     * null. It is set when the wrapper is created.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps injection to a single run even though each attach path calls inject.
     */
    private boolean injected = false;

    /**
     * Safe to run more than once, because wrapper creation and injection happen only the first
     * time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The lock is only taken while the manager is unset. The second check inside the lock
        // keeps it to a single instance.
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
        // When a wrapper already exists, the activity it holds must be the one now attaching.
        // Otherwise checkState throws IllegalStateException.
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
        // Creating the wrapper and reading the flag happen together, on the first call only.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * componentManager calls this hook, and only while the field is still null.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Delegates to the manager, creating it on first use.
     */
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    // Once detached, report no context unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // For example, once detached with the flag false, this returns null while the stored
        // wrapper remains.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    /**
     * The base factory becomes the delegate of the library's fragment ViewModel factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Marked before the injector call, so any later inject call returns at once.
            this.injected = true;
            ((RangePickerCalendarDialogFragment_GeneratedInjector)this.generatedComponent()).injectRangePickerCalendarDialogFragment(UnsafeCasts.<RangePickerCalendarDialogFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so that inflated views resolve against this fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
