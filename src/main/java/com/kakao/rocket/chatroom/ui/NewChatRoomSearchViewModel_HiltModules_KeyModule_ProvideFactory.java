/*
 * Exposes KeyModule's flag as a Dagger Factory of Boolean. create always returns one shared
 * instance from a nested holder class, which the JVM initializes on first access. get boxes the
 * result of provide, which forwards to KeyModule.provide and so is always true.
 */
package com.kakao.rocket.chatroom.ui;

import dagger.internal.Factory;

public final class NewChatRoomSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewChatRoomSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewChatRoomSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NewChatRoomSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewChatRoomSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
