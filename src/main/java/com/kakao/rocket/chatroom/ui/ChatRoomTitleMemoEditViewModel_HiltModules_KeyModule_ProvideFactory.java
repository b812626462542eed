/*
 * Dagger factory for the KeyModule's Boolean entry. create hands out one shared instance from the
 * holder class, and get delegates to the static provide, which always returns true.
 */
package com.kakao.rocket.chatroom.ui;

import dagger.internal.Factory;

public final class ChatRoomTitleMemoEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatRoomTitleMemoEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get boxes this primitive result into a Boolean.
   */
  public static boolean provide() {
    return ChatRoomTitleMemoEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChatRoomTitleMemoEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatRoomTitleMemoEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
