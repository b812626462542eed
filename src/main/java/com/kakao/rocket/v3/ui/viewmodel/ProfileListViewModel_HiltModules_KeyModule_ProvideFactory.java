/*
 * Exposes KeyModule.provide as a Dagger Factory through a single shared instance. get boxes the
 * result, which is always true.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class ProfileListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create call, so the single instance is built once
   * and then reused.
   */
  private static final class InstanceHolder {
    static final ProfileListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
