/*
 * Wires Hilt injection into the photo editing activity before the subclass's own code runs. The
 * constructor registers a context-available listener that calls inject, which asks the lazily
 * built ActivityComponentManager's component to fill the activity's fields once. onCreate then
 * sets up saved-state handle holders on that same manager, and onDestroy clears them. The default
 * ViewModel factory is routed through Hilt so that ViewModels can receive injected dependencies.
 */
package com.kakao.rocket.feature.mystore.photo.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.feature.mystore.ui.MyStoreBaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyStoreEditPhotoActivity extends MyStoreBaseActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that the unlocked null check in componentManager sees a fully built manager
    * published by another thread.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Guards inject, so a repeated context-available callback does not inject the fields a second
    * time.
    */
   private boolean injected = false;

   Hilt_MyStoreEditPhotoActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_MyStoreEditPhotoActivity.this.inject();
         }
      });
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking: once the manager exists, the fast path skips the lock, and the
      // second check inside the lock stops two racing threads from each creating a manager.
      if (this.componentManager == null) {
         Object object = this.componentManagerLock;
         synchronized (object) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   private void initSavedStateHandleHolder() {
      componentManager().initSavedStateHandleHolders();
   }

   /**
    * Protected hook so a subclass can supply its own manager; componentManager calls it at most
    * once.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory so that Hilt-registered ViewModels are built from the
      // component and other ViewModels fall back to the wrapped factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         // The flag is set before the injection call, so a call made while injection is running
         // returns at once. The cast assumes this object is really a MyStoreEditPhotoActivity.
         this.injected = true;
         ((MyStoreEditPhotoActivity_GeneratedInjector)this.generatedComponent()).injectMyStoreEditPhotoActivity((MyStoreEditPhotoActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate; the matching clear in onDestroy likewise runs after the
      // superclass teardown.
      this.initSavedStateHandleHolder();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      componentManager().clearSavedStateHandleHolders();
   }
}
