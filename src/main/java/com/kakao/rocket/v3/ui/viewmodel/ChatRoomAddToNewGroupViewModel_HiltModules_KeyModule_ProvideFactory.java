/*
 * Supplies the value true for ChatRoomAddToNewGroupViewModel's entry in Hilt's view model key set.
 * It delegates to the key module's provide method through a single shared factory.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class ChatRoomAddToNewGroupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatRoomAddToNewGroupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatRoomAddToNewGroupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create call, which makes the one instance lazy
   * and built once.
   */
  private static final class InstanceHolder {
    static final ChatRoomAddToNewGroupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatRoomAddToNewGroupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
