/*
 * Holds BizSpaceSearchViewModel's fully qualified name as the string form of the binds module's
 * lazy class key.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class BizSpaceSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.BizSpaceSearchViewModel";

  static BizSpaceSearchViewModel keepFieldType;
}
