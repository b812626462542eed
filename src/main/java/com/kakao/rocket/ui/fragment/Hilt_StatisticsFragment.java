/*
 * Supplies Hilt injection for a fragment built on PlusFriendBaseFragment, so the concrete
 * StatisticsFragment receives its dependencies at attach time. The sequence is superclass attach,
 * one-time wrapping of the host context, then injection through the component of a lazily built
 * FragmentComponentManager. Context lookups and inflation hand out wrappers tied to this fragment,
 * and ViewModels are produced through Hilt's factory. Repeated attach calls reuse the wrapper and
 * skip injection.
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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StatisticsFragment extends PlusFriendBaseFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   /**
    * Created lazily under componentManagerLock; volatile makes the lock-free null check reliable.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean disableGetContextFix = false;
   private boolean injected = false;

   @Override
   public void onAttach(Context context) {
      // The superclass attach must run first so super.getContext() is available to be wrapped.
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         // Only the first caller that finds no manager creates one; later callers return the same
         // instance.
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
      ContextWrapper currentContext = this.componentContext;
      boolean sameActivity;
      if (currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // A first attach, with no wrapper yet, passes; a later attach to a different activity throws
      // IllegalStateException, since the wrapper was made for the earlier host.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         // super.getContext() is needed here because the getContext() override calls back into
         // this method.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Gives null after detach while the fix is active; with it disabled, the stale wrapper is
      // still returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      // The flag is set before injection, so each instance is injected at most once.
      if (!this.injected) {
         this.injected = true;
         ((StatisticsFragment_GeneratedInjector)this.generatedComponent()).injectStatisticsFragment((StatisticsFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Clones the inflater with a fragment-bound wrapper so inflated views can reach this
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
