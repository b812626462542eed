/*
 * Supplies true for ChatRoomLabelManageViewModel's entry in Hilt's view model key set. It
 * delegates to the key module's provide method and hands out one shared factory.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class ChatRoomLabelManageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatRoomLabelManageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatRoomLabelManageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create call, so the single instance is built
   * lazily and just once.
   */
  private static final class InstanceHolder {
    static final ChatRoomLabelManageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatRoomLabelManageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
