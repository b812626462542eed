/*
 * Exposes KeyModule.provide() as a Factory<Boolean> so the graph can request the key-set entry.
 * create() always hands out one shared instance, which the nested holder class creates lazily the
 * first time it is accessed.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class ManagerInviteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide() is autoboxed to Boolean to satisfy the Factory type.
    return provide();
  }

  public static ManagerInviteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManagerInviteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ManagerInviteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManagerInviteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
