/*
 * Serves the key-set entry as a Dagger Factory of Boolean. Both get and the static provide end in
 * KeyModule.provide, which returns true. create returns the single instance that InstanceHolder
 * builds on first access.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.internal.Factory;

public final class MyStorePublicHolidayOffDayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxing turns the primitive into the Boolean the interface requires.
    return provide();
  }

  public static MyStorePublicHolidayOffDayViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStorePublicHolidayOffDayViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyStorePublicHolidayOffDayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStorePublicHolidayOffDayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
