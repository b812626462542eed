/*
 * Keeps the class-name string of PlusFriendMaintenanceViewModel for the key-set map entry, next to
 * a static field of that type.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class PlusFriendMaintenanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.PlusFriendMaintenanceViewModel";


  static PlusFriendMaintenanceViewModel keepFieldType;
}
