/*
 * Connects a bottom-sheet fragment to Hilt's fragment component so its fields are filled when it
 * attaches. Either onAttach overload wraps the host context in a component-aware ContextWrapper
 * and then injects once through MyStoreFeedBackBottomSheet_GeneratedInjector. The
 * FragmentComponentManager behind that injector is built lazily under a lock. getContext and the
 * layout inflater both hand out the wrapper, so lookups and inflated views resolve through this
 * fragment's component, and the default ViewModel factory is replaced with Hilt's.
 */
package com.kakao.rocket.feature.mystore.review.ui;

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

public abstract class Hilt_MyStoreFeedBackBottomSheet extends BaseBottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Built once and then reused. Once set, it also records that an earlier attach happened, which
   * the Activity overload of onAttach checks.
   */
  private ContextWrapper componentContext;

  /**
   * Read together with the wrapper. When true, getContext keeps returning the wrapper even after
   * the fragment's own context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * volatile, so the double-checked lock in componentManager publishes a fully constructed manager
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag turns every call after the first into a
   * no-op.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is created before injection, and the order is the same in both overloads.
    initializeComponentContext();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Checked once without the lock and again inside it, so only one manager is ever assigned and
    // later calls skip locking.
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
    ContextWrapper componentContext = this.componentContext;
    // Passes on the first attach, when there is no wrapper yet. On a later attach, the wrapper's
    // activity must be the one now passed, or an IllegalStateException is thrown.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first call does any work. Later calls keep the wrapper and flag from that first
    // host context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null; with the fix enabled (flag false) this
    // returns null like a plain fragment, and with it disabled it returns the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector runs, so a nested or repeated call cannot inject a second time.
      injected = true;
      ((MyStoreFeedBackBottomSheet_GeneratedInjector) generatedComponent()).injectMyStoreFeedBackBottomSheet(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Cloning the inflater around a component wrapper makes views inflated by this sheet see the
    // fragment's component context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Make sure the cloned inflater uses the FragmentComponentManager
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
