/*
 * Exposes KeyModule's constant true as a Factory of Boolean. create hands out one shared instance
 * from a nested holder class, and both get and the static provide delegate to KeyModule.provide.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

/**
 * Yields the key module's constant through Factory.
 */
public final class BizSpaceListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BizSpaceListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BizSpaceListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first call to create, so the single instance is built
   * lazily.
   */
  private static final class InstanceHolder {
    static final BizSpaceListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BizSpaceListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
