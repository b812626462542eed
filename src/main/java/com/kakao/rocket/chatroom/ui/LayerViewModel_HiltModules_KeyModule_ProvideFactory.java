/*
 * Returns the LayerViewModel key-set entry. create hands out one lazily built shared factory, and
 * get boxes the result of KeyModule.provide, which is always true.
 */
package com.kakao.rocket.chatroom.ui;

import dagger.internal.Factory;

public final class LayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LayerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only on the first create call.
   */
  private static final class InstanceHolder {
    static final LayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
