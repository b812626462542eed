/*
 * Adapts KeyModule's constant to Dagger's Factory interface. Both get and provide delegate to
 * FilterActivityViewModel_HiltModules.KeyModule.provide, so every call returns true, and create
 * returns one shared instance.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

/**
 * Serves the constant from KeyModule, boxed as Boolean to satisfy the Factory interface.
 */
public final class FilterActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FilterActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FilterActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds that shared instance the first time create touches it, relying on Java's
   * lazy class initialisation.
   */
  private static final class InstanceHolder {
    static final FilterActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
