/*
 * Registers MyStoreEditPhotoViewModel with Hilt through two Dagger modules. BindsModule puts the
 * ViewModel into the Hilt ViewModel map under its class key, and KeyModule adds the same key to
 * Hilt's key set.
 */
package com.kakao.rocket.feature.mystore.photo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreEditPhotoViewModel_HiltModules {
   private MyStoreEditPhotoViewModel_HiltModules() {
   }

   @dagger.Module
   public abstract static class BindsModule {
      private BindsModule() {
      }

      @Binds
      @IntoMap
      @LazyClassKey(MyStoreEditPhotoViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel binds(MyStoreEditPhotoViewModel vm);
   }

   @dagger.Module
   public static final class KeyModule {
      private KeyModule() {
      }

      @Provides
      @IntoMap
      @LazyClassKey(MyStoreEditPhotoViewModel.class)
      @HiltViewModelMap.KeySet
      public static boolean provide() {
         // The value acts only as a marker; the key's presence in the set is what counts.
         return true;
      }
   }
}
