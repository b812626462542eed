/*
 * Presents the boolean from NewNotificationViewModel_HiltModules.KeyModule.provide() through
 * Dagger's Factory interface, using one shared instance because there is no state to keep.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

/**
 * Exposes KeyModule.provide() as a Factory; get() boxes the result into a Boolean.
 */
public final class NewNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Each call returns the same holder singleton, which is created lazily when InstanceHolder is
   * first loaded.
   */
  public static NewNotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewNotificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NewNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
