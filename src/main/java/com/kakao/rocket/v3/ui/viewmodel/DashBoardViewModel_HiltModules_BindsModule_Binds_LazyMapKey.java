/*
 * Holds DashBoardViewModel's fully qualified name as BindsModule's lazy class key string.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class DashBoardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.DashBoardViewModel";

  static DashBoardViewModel keepFieldType;
}
