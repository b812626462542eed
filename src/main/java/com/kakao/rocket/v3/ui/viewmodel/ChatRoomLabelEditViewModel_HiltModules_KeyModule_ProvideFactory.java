/*
 * Supplies true for ChatRoomLabelEditViewModel's entry in Hilt's view model key set. The value
 * comes from the key module's provide method, and one shared factory instance is reused.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class ChatRoomLabelEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatRoomLabelEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatRoomLabelEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loading of the holder class waits until create first runs, so the sole instance is made lazily
   * and once.
   */
  private static final class InstanceHolder {
    static final ChatRoomLabelEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatRoomLabelEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
