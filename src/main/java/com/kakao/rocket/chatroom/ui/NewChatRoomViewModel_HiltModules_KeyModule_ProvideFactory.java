/*
 * Exposes KeyModule's flag as a Dagger Factory of Boolean. create always returns one shared
 * instance held in a nested holder class that the JVM initializes on first access. get boxes
 * provide's result, which forwards to KeyModule.provide and so is always true.
 */
package com.kakao.rocket.chatroom.ui;

import dagger.internal.Factory;

public final class NewChatRoomViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewChatRoomViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewChatRoomViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NewChatRoomViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewChatRoomViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
