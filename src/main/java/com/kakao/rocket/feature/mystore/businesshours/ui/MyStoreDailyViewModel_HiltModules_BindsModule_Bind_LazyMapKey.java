/*
 * Stores the ViewModel class name as a string for the lazy map key used by the binds module.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public final class MyStoreDailyViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static MyStoreDailyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreDailyViewModel";
}
