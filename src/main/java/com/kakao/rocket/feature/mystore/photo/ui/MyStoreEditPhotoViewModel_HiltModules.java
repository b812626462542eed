package com.kakao.rocket.feature.mystore.photo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

/**
 * Pairs a binding of the ViewModel as ViewModel with a key entry whose value is always true.
 */
public final class MyStoreEditPhotoViewModel_HiltModules {
   private MyStoreEditPhotoViewModel_HiltModules() {
   }

   @dagger.Module
   public abstract static class BindsModule {
      private BindsModule() {
      }

      /**
       * Exposes MyStoreEditPhotoViewModel under the plain ViewModel type.
       */
      @Binds
      public abstract ViewModel binds(MyStoreEditPhotoViewModel vm);
   }

   @dagger.Module
   public static final class KeyModule {
      private KeyModule() {
      }

      @Provides
      public static boolean provide() {
         return true;
      }
   }
}
