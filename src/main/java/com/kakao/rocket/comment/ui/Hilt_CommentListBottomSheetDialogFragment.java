/*
 * Base for CommentListBottomSheetDialogFragment, extending the design-system bottom sheet, that
 * connects it to its Hilt component. The first attach creates the wrapped component context and
 * then injects the subclass once through the generated injector. Context lookups, inflation and
 * default view-model creation then go through that component. The component manager is built
 * lazily under a lock and reused for the fragment's life.
 */
package com.kakao.rocket.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.core.designsystem.component.bottomsheet.TdBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CommentListBottomSheetDialogFragment extends TdBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * The ContextWrapper created by {@link FragmentComponentManager}.
   */
  private ContextWrapper componentContext;

  /**
   * When set, {@link #getContext()} returns the component context even if the host context is null.
   */
  private boolean disableGetContextFix;

  // Lazily initialized in componentManager().
  private volatile FragmentComponentManager componentManager;

  /**
   * Lock object used only by componentManager for its one-time initialization.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Stays true once set, so injection runs at most once per fragment instance even when both
   * onAttach overloads run.
   */
  private boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field is read without locking on the fast path, and the re-check under the lock
    // keeps creation to a single manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager if necessary.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while there is no host context, unless the fix is disabled. Once the wrapper is
    // built, every later call returns that same wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Only a first attach, or a reattach to the activity behind the existing wrapper, passes this
    // check; anything else throws.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first call, while the wrapper is still null, does any work, so later attaches keep
    // the original wrapper and flag.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CommentListBottomSheetDialogFragment_GeneratedInjector) generatedComponent()).injectCommentListBottomSheetDialogFragment(UnsafeCasts.<CommentListBottomSheetDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models registered with Hilt are created from the
    // component, with the default factory behind it for all others.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
