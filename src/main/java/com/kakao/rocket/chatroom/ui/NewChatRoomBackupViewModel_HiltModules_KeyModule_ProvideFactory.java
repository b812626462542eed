/*
 * Serves the NewChatRoomBackupViewModel key-set flag. create returns one shared instance from the
 * nested holder, and get boxes the value that the static provide forwards from KeyModule, which is
 * true.
 */
package com.kakao.rocket.chatroom.ui;

import dagger.internal.Factory;

public final class NewChatRoomBackupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewChatRoomBackupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewChatRoomBackupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on first access, which happens through create.
   */
  private static final class InstanceHolder {
    static final NewChatRoomBackupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewChatRoomBackupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
