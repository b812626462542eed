/*
 * Dagger factory for KeyModule's boolean entry. Both get and the static provide return
 * KeyModule.provide(), and create hands out one shared instance.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import dagger.internal.Factory;

public final class BusinessInfoEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BusinessInfoEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BusinessInfoEmailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built the first time create is called, by the JVM's class-initialization rules, with no
     * explicit locking.
     */
    static final BusinessInfoEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BusinessInfoEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
