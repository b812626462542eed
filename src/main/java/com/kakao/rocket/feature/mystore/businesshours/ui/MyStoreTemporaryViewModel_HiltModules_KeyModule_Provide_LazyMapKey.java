/*
 * Pairs KeyModule's lazy map key with the view model's fully qualified class name, held as a
 * string.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public final class MyStoreTemporaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MyStoreTemporaryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreTemporaryViewModel";
}
