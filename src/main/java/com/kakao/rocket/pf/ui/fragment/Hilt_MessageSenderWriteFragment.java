/*
 * Connects this fragment to Hilt's dependency graph. On attach, it wraps the host context in a
 * component-aware wrapper and then requests member injection, at most once, through the fragment
 * component. A component manager, created lazily under a lock, is shared by generatedComponent,
 * inject and the view-model factory. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so lookups and inflated views resolve against the fragment component. Both attach overloads call
 * initializeComponentContext before inject.
 */
package com.kakao.rocket.pf.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageSenderWriteFragment extends MessageSenderBaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Wrapper around the host context. It is built on the first attach and kept for later
     * attaches; getContext returns it.
     */
    private ContextWrapper componentContext;

    /**
     * Read from the host context when the wrapper is made. When true, getContext keeps returning
     * the wrapper after the fragment loses its host context.
     */
    private boolean disableGetContextFix;

    /**
     * Declared volatile so the unlocked first check in componentManager sees a fully published
     * instance.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock;

    /**
     * Guards inject, so repeat attaches or both onAttach overloads still inject members only once.
     */
    private boolean injected;

    public Hilt_MessageSenderWriteFragment() {
        componentManagerLock = new Object();
        injected = false;
        disableGetContextFix = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager is set, and the
        // inner check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // If a wrapper already exists, the activity it wraps must be the one now attaching;
        // attaching to a different activity fails this check.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper; later calls reuse it, which is the value
        // onAttach(Activity) compares against.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overridable hook; componentManager calls it at most once per fragment instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context, this returns null unless the fix flag is disabled, in which case
        // the existing wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be built for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector call, so any later call returns without
            // injecting again.
            injected = true;
            ((MessageSenderWriteFragment_GeneratedInjector) generatedComponent()).injectMessageSenderWriteFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a component-aware wrapper, so views inflated from it resolve
        // through the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
