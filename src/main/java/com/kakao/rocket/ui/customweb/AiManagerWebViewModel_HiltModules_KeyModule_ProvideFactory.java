/*
 * Provides the key set entry's value by delegating to KeyModule.provide, which always returns
 * true. The factory holds no state, so create returns one shared instance from a holder class that
 * is initialised on first use.
 */
package com.kakao.rocket.ui.customweb;

import dagger.internal.Factory;

public final class AiManagerWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AiManagerWebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AiManagerWebViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AiManagerWebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AiManagerWebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
