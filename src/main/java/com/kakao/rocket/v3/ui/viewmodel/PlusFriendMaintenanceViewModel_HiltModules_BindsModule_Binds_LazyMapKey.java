/*
 * Stores PlusFriendMaintenanceViewModel's fully qualified class name as a string, alongside a
 * static field of that class type.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class PlusFriendMaintenanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.PlusFriendMaintenanceViewModel";


  static PlusFriendMaintenanceViewModel keepFieldType;
}
