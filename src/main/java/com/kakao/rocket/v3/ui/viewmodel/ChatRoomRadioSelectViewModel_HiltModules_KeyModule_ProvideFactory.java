/*
 * Wraps KeyModule.provide as a Factory<Boolean> for ChatRoomRadioSelectViewModel's key-set entry.
 * create returns a single holder-held instance, and get autoboxes the constant true.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class ChatRoomRadioSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatRoomRadioSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatRoomRadioSelectViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only on the first create call, so the instance is built lazily and once.
   */
  private static final class InstanceHolder {
    static final ChatRoomRadioSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatRoomRadioSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
