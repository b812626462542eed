/*
 * Keeps the ViewModel's fully qualified name as a string so the key module's map key can refer to
 * the class lazily.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public final class MyStorePublicHolidayOffDayViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MyStorePublicHolidayOffDayViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.businesshours.ui.MyStorePublicHolidayOffDayViewModel";
}
