package com.kakao.rocket.feature.mystore.basicinfo.location.ui;

public final class MyStoreEditLocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a typed reference to the key class.
  static MyStoreEditLocationViewModel keepFieldType;

  /**
   * Fully qualified class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.basicinfo.location.ui.MyStoreEditLocationViewModel";
}
