/*
 * Dagger factory for KeyModule's key-set entry: get() boxes the true returned by the static
 * provide(), which just forwards to the module method.
 */
package com.kakao.rocket.feature.chatsetting.ui;

import dagger.internal.Factory;

public final class ChatSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every create() returns one shared stateless instance, built the first time the holder class
    // loads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatSettingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChatSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
