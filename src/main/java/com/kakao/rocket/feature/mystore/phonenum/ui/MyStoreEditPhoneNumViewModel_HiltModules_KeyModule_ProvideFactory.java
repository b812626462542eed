/*
 * Dagger factory for the KeyModule boolean marker. get and provide both return
 * KeyModule.provide(), and create hands out one shared, stateless instance.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui;

import dagger.internal.Factory;

public final class MyStoreEditPhoneNumViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
   @Override
   public Boolean get() {
      return provide();
   }

   public static MyStoreEditPhoneNumViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoreEditPhoneNumViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested class loads on the first create call, so class initialization builds the instance
   * lazily and thread-safely.
   */
  private static final class InstanceHolder {
    static final MyStoreEditPhoneNumViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoreEditPhoneNumViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
