/*
 * Dagger factory for the key-set entry. get and provide both return KeyModule.provide(), and
 * create hands out one shared stateless instance.
 */
package com.kakao.rocket.channelmanagement.ui;

import dagger.internal.Factory;

public final class ChannelManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChannelManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChannelManagementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized only on the first create call, and JVM class initialization ensures
   * a single instance even across threads.
   */
  private static final class InstanceHolder {
    static final ChannelManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
