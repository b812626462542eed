package com.kakao.rocket.feature.mystore.phonenum.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

/**
 * Pairs a binding of the ViewModel as ViewModel with a key entry whose value is always true.
 */
public final class MyStoreEditPhoneNumViewModel_HiltModules {
   private MyStoreEditPhoneNumViewModel_HiltModules() {
   }

   @dagger.Module
   public abstract static class BindsModule {
      private BindsModule() {
      }

      /**
       * Exposes MyStoreEditPhoneNumViewModel under the plain ViewModel type.
       */
      @Binds
      public abstract ViewModel binds(MyStoreEditPhoneNumViewModel vm);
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
