/*
 * Holds the class name used as the lazy map key for the assisted-factory binding.
 */
package com.kakao.rocket.feature.mystore.price.ui;

public final class MyStorePriceInfoViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.price.ui.MyStorePriceInfoViewModel";

  static MyStorePriceInfoViewModel keepFieldType;
}
