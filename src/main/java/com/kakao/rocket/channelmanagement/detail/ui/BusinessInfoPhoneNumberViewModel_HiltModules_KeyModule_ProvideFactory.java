/*
 * Dagger factory for KeyModule's boolean entry. Both get and the static provide return
 * KeyModule.provide(), and create returns one shared instance.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import dagger.internal.Factory;

public final class BusinessInfoPhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BusinessInfoPhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BusinessInfoPhoneNumberViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, through JVM class initialization, with no explicit
     * locking.
     */
    static final BusinessInfoPhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BusinessInfoPhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
