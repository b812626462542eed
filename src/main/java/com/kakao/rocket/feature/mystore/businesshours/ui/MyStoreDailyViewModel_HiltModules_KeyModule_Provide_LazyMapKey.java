/*
 * Stores the ViewModel class name as a string for the key module's lazy map key.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public final class MyStoreDailyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MyStoreDailyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreDailyViewModel";
}
