/*
 * Supplies the key-set entry for ManagerListViewModel as a Factory. It has no state, so create
 * returns one shared instance from a holder class, and get delegates to KeyModule.provide, which
 * yields true.
 */
package com.kakao.rocket.feature.management.ui;

import dagger.internal.Factory;

public final class ManagerListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManagerListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManagerListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ManagerListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManagerListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
