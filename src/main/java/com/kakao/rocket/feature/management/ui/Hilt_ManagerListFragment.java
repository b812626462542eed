/*
 * Gives the manager list fragment its injection setup. On attach it wraps the host context in a
 * component context and then injects the concrete ManagerListFragment through its injector
 * interface. The component manager is built lazily and at most once under double-checked locking,
 * and both generatedComponent and inject go through it. getContext, the layout inflater and the
 * ViewModel factory hand out the wrapped context or a Hilt-aware factory, so anything created
 * through them resolves from the fragment component. Injection runs once per instance, guarded by
 * the injected flag.
 */
package com.kakao.rocket.feature.management.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.v4.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ManagerListFragment extends BaseFragment implements
    GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept afterwards; while it is null, onAttach(Activity) treats the
   * call as a first attach.
   */
  private ContextWrapper componentContext;

  /**
   * Read only when the wrapper is built; when true, getContext keeps returning the wrapper after
   * the platform context has gone null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked read in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is set before inject, so code reading getContext during injection already gets
    // the component context.
    initializeComponentContext();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the cheap unlocked check skips the lock once the manager exists, and the
    // second check under the lock stops two threads that both saw null from creating two managers.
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
    ContextWrapper newBaseContext = componentContext;
    // A wrapper left from an earlier attach must belong to the same activity as now, so a fragment
    // reattached to a different activity fails this check instead of keeping the old component.
    Preconditions.checkState(newBaseContext == null
        || FragmentComponentManager.findActivity(newBaseContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper; later calls keep it, so it stays tied to the context
    // of the first attach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached, this returns null as the platform does, unless the disable flag is set; then
    // it falls through and returns the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before the injector call, so a nested inject call during injection does
    // nothing.
    if (!injected) {
      injected = true;
      ((ManagerListFragment_GeneratedInjector) generatedComponent()).injectManagerListFragment(UnsafeCasts.<ManagerListFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater on a component context so that views inflated by this fragment see the
    // same bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
