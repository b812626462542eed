/*
 * Attaches this fragment to Hilt. The first attach wraps the host context and then injects members
 * once through a lazily created, lock-guarded fragment component manager. The same manager backs
 * generatedComponent and the view-model factory. getContext and the layout inflater expose wrapped
 * contexts so lookups go through the fragment component. Both onAttach overloads initialize the
 * wrapper first and inject second.
 */
package com.kakao.rocket.pf.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageTemplateFragment extends PlusFriendBaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Component-aware wrapper of the host context. It is created once and reused across attaches;
     * it is the value getContext returns.
     */
    private ContextWrapper componentContext;

    /**
     * Taken from the host context together with the wrapper. When true, getContext returns the
     * wrapper even after the host context is gone.
     */
    private boolean disableGetContextFix;

    /**
     * volatile, so threads taking the lock-free path in componentManager see a complete object.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock;

    /**
     * Ensures members are injected once, whichever onAttach overload runs and however many times.
     */
    private boolean injected;

    public Hilt_MessageTemplateFragment() {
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
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check prevents duplicate creation.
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
        // An existing wrapper must belong to the activity now attaching; reattaching to another
        // activity throws here.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Built only on the first call; the onAttach(Activity) check relies on this value staying
        // fixed.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overridable hook, called at most once per instance through componentManager.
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
        // Returns null while detached, unless the fix flag is disabled; then the existing wrapper
        // is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt view models be created for this fragment by wrapping the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Marked before calling the injector, so repeated calls do nothing.
            injected = true;
            ((MessageTemplateFragment_GeneratedInjector) generatedComponent()).injectMessageTemplateFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context, so inflated views resolve through the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
