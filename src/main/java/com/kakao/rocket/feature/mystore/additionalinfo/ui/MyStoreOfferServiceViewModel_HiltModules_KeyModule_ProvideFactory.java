/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, and get delegates to provide, which
 * returns true.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui;

import dagger.internal.Factory;

public final class MyStoreOfferServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStoreOfferServiceViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns one shared instance held by a nested class, created on first use under class-loading
    // rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoreOfferServiceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyStoreOfferServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoreOfferServiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
