/*
 * Exposes KeyModule's key-set flag as a Dagger factory. create hands back one shared instance, and
 * get boxes the result of provide, which only forwards to KeyModule.provide.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

/**
 * Supplies KeyModule's constant true as a boxed Boolean through Factory.
 */
public final class ChatRoomListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatRoomListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatRoomListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the shared instance until create first runs, through Java's
   * lazy class initialization.
   */
  private static final class InstanceHolder {
    static final ChatRoomListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatRoomListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
