/*
 * Exposes the ChatTrustInfoViewModel key-set entry as a Dagger Factory<Boolean>. get boxes the
 * result of provide, which forwards to KeyModule.provide, and create returns one shared instance
 * because the factory holds no state.
 */
package com.kakao.rocket.chat;

import dagger.internal.Factory;

public final class ChatTrustInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatTrustInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatTrustInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChatTrustInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatTrustInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
