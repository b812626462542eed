/*
 * Stores the ViewModel class name as a string for the binds module's lazy map key.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public final class MyStorePublicHolidayViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static MyStorePublicHolidayViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.businesshours.ui.MyStorePublicHolidayViewModel";
}
