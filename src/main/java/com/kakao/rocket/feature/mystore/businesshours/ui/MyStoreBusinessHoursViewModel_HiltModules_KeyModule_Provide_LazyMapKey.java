/*
 * Pairs the ViewModel's fully qualified name, stored as a string for the lazy key, with a static
 * field of that ViewModel's type.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public final class MyStoreBusinessHoursViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MyStoreBusinessHoursViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel";
}
