/*
 * Adds Hilt injection to a bottom sheet dialog fragment so that MessageMediaSelectBottomSheet
 * receives its dependencies on attach. Each onAttach overload lets the superclass attach, wraps
 * the host context once, then injects through the fragment component that componentManager builds
 * lazily. getContext and onGetLayoutInflater hand out wrappers tied to this fragment, and
 * ViewModel creation goes through Hilt's factory. The componentContext and injected fields make
 * repeated attach steps do nothing.
 */
package com.kakao.rocket.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.v3.ui.fragment.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageMediaSelectBottomSheet extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   /**
    * Created at most once by componentManager(); volatile so a thread that passes the unlocked
    * null check sees a fully built manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean disableGetContextFix = false;
   private boolean injected = false;

   @Override
   public void onAttach(Context context) {
      // The superclass must attach first, because initializeComponentContext wraps
      // super.getContext(), which is null until then.
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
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

      // Throws IllegalStateException when a wrapper already exists for a different activity, as
      // when an instance is reattached to a new host; a first attach, with no wrapper yet, passes.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         // super.getContext() is used because this class's getContext() calls back into this
         // method and would recurse.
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
      // With the fix in force a detached fragment reports null, as a plain fragment does; with it
      // disabled, the cached wrapper is returned even after detach.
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
      if (!this.injected) {
         // The flag is raised before the injector runs, so a later call from either onAttach
         // overload skips injection.
         this.injected = true;
         ((MessageMediaSelectBottomSheet_GeneratedInjector)this.generatedComponent()).injectMessageMediaSelectBottomSheet((MessageMediaSelectBottomSheet) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
