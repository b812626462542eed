package com.kakao.rocket.customersupport.ui;

public final class CustomerSupportViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a typed reference to the key class.
  static CustomerSupportViewModel keepFieldType;

  /**
   * Fully qualified class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.kakao.rocket.customersupport.ui.CustomerSupportViewModel";
}
