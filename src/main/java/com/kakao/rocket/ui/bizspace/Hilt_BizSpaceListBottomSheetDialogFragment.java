/*
 * Adds Hilt dependency injection to a bottom-sheet fragment. On attach it wraps the host context
 * in a component-aware ContextWrapper, then injects fields once through the component cast to the
 * injector interface. The fragment component manager is built lazily on first request and is
 * shared by generatedComponent and inject. getContext and the layout inflater both hand out the
 * wrapped context.
 */
package com.kakao.rocket.ui.bizspace;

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

public abstract class Hilt_BizSpaceListBottomSheetDialogFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  // Holds the fragment level component manager.
  private volatile FragmentComponentManager componentManager;

  // Used to ensure the injector is injected only once.
  private boolean injected = false;

  private final Object componentManagerLock = new Object();

  // Used to build the ContextWrapper
  private ContextWrapper componentContext;

  private boolean disableGetContextFix = false;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle
      savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapped context gives inflated views the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Both attach overloads run the same setup; the null check and the injected flag make repeats
    // harmless.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // componentContext is checked against the first Activity context seen to help prevent scoping bugs.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Read once, together with the first wrapper; getContext uses it to decide whether to return
      // null once detached.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check stops two threads from each building a manager.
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
  public Context getContext() {
    // While detached the base context is null, and unless the fix is disabled this returns null
    // instead of the old wrapper.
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
    if (!injected) {
      // Set before injecting, so a reentrant call cannot inject twice.
      injected = true;
      ((BizSpaceListBottomSheetDialogFragment_GeneratedInjector) this.generatedComponent()).injectBizSpaceListBottomSheetDialogFragment(UnsafeCasts.unsafeCast(this));
    }
  }
}
