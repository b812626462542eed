/*
 * Supplies the key-set marker for ProfileCreatedViewModel. get and the static provide both return
 * the true value from KeyModule.provide. create returns one shared instance held in
 * InstanceHolder, which is built the first time the holder class is used.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class ProfileCreatedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileCreatedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileCreatedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProfileCreatedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileCreatedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
