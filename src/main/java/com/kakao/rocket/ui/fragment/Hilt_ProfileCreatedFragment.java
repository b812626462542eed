package com.kakao.rocket.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o1_2;

import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.f_2;

import sd.c_2;
import sd.d_2;
import sd.e_2;

public abstract class Hilt_ProfileCreatedFragment extends PlusFriendBaseFragment implements c_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  /**
   * Set only when the component context is first built; getContext() reads it.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final f_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  @SuppressWarnings("deprecation")
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public o1_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach overloads can run for one attach; the flag makes injection happen only once.
    if (!injected) {
      injected = true;
      ((ProfileCreatedFragment_GeneratedInjector) generatedComponent()).injectProfileCreatedFragment(e_2.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach must be to the same activity, since the wrapper from the first attach is
    // kept, not rebuilt.
    d_2.checkState(componentContext == null || f_2.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built on the first call only; later attaches reuse the first wrapper and flag.
    if (componentContext == null) {
      componentContext = f_2.createContextWrapper(super.getContext(), this);
      disableGetContextFix = a_2.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views are inflated through a clone of the inflater whose context is made from the inflater
    // and this fragment.
    return layoutInflater.cloneInContext(f_2.createContextWrapper(layoutInflater, this));
  }
}
