/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, so get() returns the true marker for
 * ChatRoomBackupViewModel's key. create hands out one shared factory through the lazy holder.
 */
package com.kakao.rocket.chatroom.ui;

import dagger.internal.Factory;

public final class ChatRoomBackupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatRoomBackupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatRoomBackupViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChatRoomBackupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatRoomBackupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
