/*
 * Dagger factory for KeyModule's key-set marker, which provide() always returns as true. The
 * factory has no fields, so create() shares one instance. InstanceHolder builds that instance
 * lazily the first time the class is used.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.ui;

import dagger.internal.Factory;

public final class MyStoreEditBasicInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStoreEditBasicInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoreEditBasicInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM's one-time class initialisation creates the single instance on first access to
   * create().
   */
  private static final class InstanceHolder {
    static final MyStoreEditBasicInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoreEditBasicInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
