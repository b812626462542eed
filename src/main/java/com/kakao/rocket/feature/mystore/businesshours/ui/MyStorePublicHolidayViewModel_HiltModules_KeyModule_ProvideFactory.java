/*
 * Presents the key-set flag as a Dagger Factory of Boolean. get boxes provide, which delegates to
 * KeyModule.provide and returns true. create returns the one instance that InstanceHolder holds.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.internal.Factory;

public final class MyStorePublicHolidayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive true for the Factory interface.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStorePublicHolidayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStorePublicHolidayViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyStorePublicHolidayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStorePublicHolidayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
