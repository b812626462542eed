/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. get boxes the static result, which is
 * true. create hands out one shared instance from InstanceHolder, built on first access.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.internal.Factory;

public final class MyStoreDailyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Autoboxes the primitive result to satisfy the Factory interface.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStoreDailyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoreDailyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyStoreDailyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoreDailyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
