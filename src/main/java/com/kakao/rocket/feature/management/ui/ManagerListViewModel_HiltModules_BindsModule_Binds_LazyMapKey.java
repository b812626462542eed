/*
 * Holds the ViewModel's fully qualified class name as the string form of the binds map key; the
 * typed field keeps the class referenced.
 */
package com.kakao.rocket.feature.management.ui;

public final class ManagerListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.feature.management.ui.ManagerListViewModel";

  static ManagerListViewModel keepFieldType;
}
