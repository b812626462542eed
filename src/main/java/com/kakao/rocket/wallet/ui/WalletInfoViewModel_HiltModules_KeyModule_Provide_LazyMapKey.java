/*
 * Supplies the class name string used as WalletInfoViewModel's lazy map key for the key-set entry.
 */
package com.kakao.rocket.wallet.ui;

public final class WalletInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WalletInfoViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.wallet.ui.WalletInfoViewModel";
}
