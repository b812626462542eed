/*
 * Dagger factory for KeyModule's boolean: get() and provide() both defer to KeyModule.provide(),
 * and create() hands out one shared instance.
 */
package com.kakao.rocket.wallet.ui;

import dagger.internal.Factory;

public final class WalletInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WalletInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WalletInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Class initialisation of this holder builds the instance lazily and exactly once, on
     * create()'s first call.
     */
    static final WalletInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalletInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
