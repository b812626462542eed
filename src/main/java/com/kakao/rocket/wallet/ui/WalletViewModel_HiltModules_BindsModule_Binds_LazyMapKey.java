/*
 * Holds the class name used as the lazy map key for the BindsModule binding, next to a static
 * field typed WalletViewModel.
 */
package com.kakao.rocket.wallet.ui;

public final class WalletViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.wallet.ui.WalletViewModel";

  static WalletViewModel keepFieldType;
}
