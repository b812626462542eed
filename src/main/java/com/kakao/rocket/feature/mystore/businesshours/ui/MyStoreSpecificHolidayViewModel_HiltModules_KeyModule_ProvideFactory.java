/*
 * A single lazily created instance comes from create(). Both get() and the static provide() end in
 * KeyModule.provide(), so every call yields true.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.internal.Factory;

/**
 * Exposes KeyModule's constant through Factory and boxes it as a Boolean.
 */
public final class MyStoreSpecificHolidayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStoreSpecificHolidayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoreSpecificHolidayViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating INSTANCE until create() first runs, and class initialization
   * makes that happen once.
   */
  private static final class InstanceHolder {
    static final MyStoreSpecificHolidayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoreSpecificHolidayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
