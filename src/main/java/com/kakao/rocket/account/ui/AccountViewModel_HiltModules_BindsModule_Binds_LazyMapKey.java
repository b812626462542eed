package com.kakao.rocket.account.ui;

public final class AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a typed reference to the key class.
  static AccountViewModel keepFieldType;

  /**
   * Fully qualified class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.kakao.rocket.account.ui.AccountViewModel";
}
