/*
 * Supplies the key-set marker for RocketCustomWebViewModel. get and the static provide both return
 * the true value from KeyModule.provide. create returns one shared instance held in
 * InstanceHolder, which is built the first time the holder class is used.
 */
package com.kakao.rocket.ui.customweb;

import dagger.internal.Factory;

public final class RocketCustomWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RocketCustomWebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RocketCustomWebViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RocketCustomWebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RocketCustomWebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
