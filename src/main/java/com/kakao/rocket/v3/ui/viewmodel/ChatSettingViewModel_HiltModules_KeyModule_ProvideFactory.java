/*
 * Exposes KeyModule's true flag to Dagger as a Factory<Boolean>, with every path delegating to
 * KeyModule.provide.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class ChatSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed into a Boolean.
    return provide();
  }

  /**
   * Returns one shared factory. The holder class is initialized on the first create call, so the
   * instance is built lazily and only once.
   */
  public static ChatSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatSettingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChatSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
