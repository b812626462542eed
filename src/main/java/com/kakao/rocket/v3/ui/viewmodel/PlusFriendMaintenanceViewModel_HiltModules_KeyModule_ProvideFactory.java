/*
 * Lets Dagger obtain the boolean from
 * PlusFriendMaintenanceViewModel_HiltModules.KeyModule.provide() through a Factory. There is one
 * lazily created instance, and it holds no fields.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

/**
 * Exposes KeyModule.provide() as a Factory; get() boxes the primitive result into a Boolean.
 */
public final class PlusFriendMaintenanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the same holder instance, because a stateless factory needs no new object per
   * request.
   */
  public static PlusFriendMaintenanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlusFriendMaintenanceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PlusFriendMaintenanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlusFriendMaintenanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
