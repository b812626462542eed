/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, and get forwards to provide, which
 * returns true.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui;

import dagger.internal.Factory;

public final class MyStoreTagViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStoreTagViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Hands out a single instance that the nested holder class creates on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoreTagViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyStoreTagViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoreTagViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
