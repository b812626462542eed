/*
 * Dagger factory for KeyModule's key-set entry: get and the static provide both delegate to
 * KeyModule.provide, so they return true.
 */
package com.kakao.rocket.aimessage.viewmodel;

import dagger.internal.Factory;

public final class AttachSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result to satisfy Factory<Boolean>.
    return provide();
  }

  public static AttachSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AttachSelectViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the one stateless instance is built on the first create call, made thread-safe
   * by class initialization.
   */
  private static final class InstanceHolder {
    static final AttachSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttachSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
