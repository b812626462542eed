/*
 * Exposes the key-set entry as a Dagger Factory of Boolean. get boxes the result of the static
 * provide, which calls KeyModule.provide and so yields true. create returns one shared instance
 * held in InstanceHolder.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.internal.Factory;

public final class MyStoreBusinessHoursViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStoreBusinessHoursViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoreBusinessHoursViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the singleton until create first touches it.
   */
  private static final class InstanceHolder {
    static final MyStoreBusinessHoursViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoreBusinessHoursViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
