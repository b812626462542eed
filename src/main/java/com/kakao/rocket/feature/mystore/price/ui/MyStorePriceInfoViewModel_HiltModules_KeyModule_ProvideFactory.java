/*
 * Serves the key-set entry for MyStorePriceInfoViewModel as one shared provider that always yields
 * true.
 */
package com.kakao.rocket.feature.mystore.price.ui;

import dagger.internal.Factory;

public final class MyStorePriceInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns a single shared instance, which the holder class creates the first time it is used.
   */
  public static MyStorePriceInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStorePriceInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyStorePriceInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStorePriceInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
