/*
 * Base class that connects DeleteBottomSheetFragment to Hilt. On attach it wraps the host context
 * in a component-aware ContextWrapper, then injects the fragment once through a lazily created
 * FragmentComponentManager. getContext() and onGetLayoutInflater() hand out wrapped contexts, so
 * lookups and inflated views see the fragment's component, and the default view-model factory is
 * routed through Hilt. The wrapper is built on the first attach and reused afterwards. Attaching
 * again to a different activity fails a precondition check.
 */
package com.kakao.rocket.channelmanagement.delete.ui;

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

public abstract class Hilt_DeleteBottomSheetFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach, then kept for the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Read from the host context when the wrapper is built. When true, a detached fragment keeps
   * returning the existing wrapper from getContext() instead of null.
   */
  private boolean disableGetContextFix;

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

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

  private final Object componentManagerLock = new Object();

  /**
   * Ensures members are injected only once, although both onAttach overloads call inject().
   */
  private boolean injected = false;

  public Hilt_DeleteBottomSheetFragment() {
    super();
    disableGetContextFix = false;
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper, so the onAttach overloads and getContext() can all
    // call this repeatedly.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null, and with the fix on (disableGetContextFix
    // false) this returns null rather than the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject(), so that injection and later getContext() calls see
    // the component context.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedActivity = componentContext;
      // Passes on a first attach, when there is no wrapper yet, or when the wrapper resolves to
      // this same activity. A different activity means the fragment outlived its host, and the
      // check fails with the given message.
      Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
    }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so a repeat attach or a re-entrant call skips injection.
      injected = true;
      ((DeleteBottomSheetFragment_GeneratedInjector) generatedComponent()).injectDeleteBottomSheetFragment(UnsafeCasts.<DeleteBottomSheetFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the superclass inflater with a component-aware context, so views inflated by this
    // fragment resolve against the fragment's component.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }
}
