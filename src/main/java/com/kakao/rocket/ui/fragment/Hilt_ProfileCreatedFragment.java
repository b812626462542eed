/*
 * Sets up dependency injection for ProfileCreatedFragment. Either onAttach overload wraps the host
 * context once into componentContext and then injects the fragment once through the lazily created
 * fragment component. getContext returns that wrapper. onGetLayoutInflater clones the inflater
 * with a wrapped context, so inflated views can reach the fragment's component. The default
 * ViewModel factory is routed through DefaultViewModelFactories. componentContext is never reset,
 * so a later attach must come from the same activity, and onAttach(Activity) checks this.
 */
package com.kakao.rocket.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileCreatedFragment extends PlusFriendBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first initializeComponentContext call and kept for the fragment's lifetime,
   * including after it is detached.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Read from the host context at the same time componentContext is created. When true, getContext
   * keeps returning the wrapper even while the superclass context is null.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @SuppressWarnings("deprecation")
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, and again after detach, super.getContext() is null. In that case null is
    // returned unless the fix flag read at attach disabled this behaviour.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the injection call, so a re-entrant call to inject during injection does
      // nothing.
      injected = true;
      ((ProfileCreatedFragment_GeneratedInjector) generatedComponent()).injectProfileCreatedFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is created before inject runs, so getContext already returns it while injection
    // is in progress.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The stored wrapper outlives detach, so findActivity unwraps it and requires a second attach
    // to use the same activity. A different activity fails with the message below.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only when the wrapper is first created, so the flag stays fixed for the fragment's
      // lifetime.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater, not the host context, so views inflated through this
    // fragment's inflater see the fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
