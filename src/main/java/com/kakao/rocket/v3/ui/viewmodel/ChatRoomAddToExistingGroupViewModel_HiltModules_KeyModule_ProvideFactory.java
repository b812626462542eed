/*
 * Supplies the value true for ChatRoomAddToExistingGroupViewModel's entry in Hilt's view model key
 * set. It reads that value from the key module's provide method and hands out one shared factory
 * instance.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class ChatRoomAddToExistingGroupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatRoomAddToExistingGroupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatRoomAddToExistingGroupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first call to create, so the single factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static final ChatRoomAddToExistingGroupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatRoomAddToExistingGroupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
