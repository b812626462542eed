/*
 * Gives MessageTemplateImagePickerActivity its Hilt injection. The ActivityComponentManager is
 * created on the first componentManager() call and then reused. The constructor registers a
 * Context listener whose inject() call hands the activity to the component's injector once.
 * onCreate sets up the saved-state handle holders after the base class runs, onDestroy clears
 * them, and the default ViewModel factory is wrapped by Hilt.
 */
package com.kakao.rocket.v3.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageTemplateImagePickerActivity extends PlusFriendBaseActivity implements GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManager;
   /**
    * Final and private, so the same lock guards manager creation for the whole life of the
    * instance.
    */
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   @Override
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            // The inner null check keeps a thread that blocked on the lock from replacing a
            // manager that another thread has just set.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   Hilt_MessageTemplateImagePickerActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_MessageTemplateImagePickerActivity.this.inject();
         }
      });
   }

   private void initSavedStateHandleHolder() {
      componentManager().initSavedStateHandleHolders();
   }

   protected void inject() {
      if (!this.injected) {
         // The flag is set before injecting, so even a call that re-enters inject() during
         // injection returns early.
         this.injected = true;
         ((MessageTemplateImagePickerActivity_GeneratedInjector)this.generatedComponent()).injectMessageTemplateImagePickerActivity((MessageTemplateImagePickerActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.initSavedStateHandleHolder();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      componentManager().clearSavedStateHandleHolders();
   }

   /**
    * Passing the superclass factory keeps it in use for ViewModels that Hilt does not provide.
    */
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
