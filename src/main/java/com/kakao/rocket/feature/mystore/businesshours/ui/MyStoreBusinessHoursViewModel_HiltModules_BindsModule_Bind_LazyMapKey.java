/*
 * Holds the ViewModel's fully qualified name as a string for the lazy class key, so the map key
 * avoids loading the Class object.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public final class MyStoreBusinessHoursViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static MyStoreBusinessHoursViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel";
}
