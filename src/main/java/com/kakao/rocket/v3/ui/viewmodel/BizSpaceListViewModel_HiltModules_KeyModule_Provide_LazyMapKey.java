/*
 * Holds BizSpaceListViewModel's fully qualified name as the string form of the key module's lazy
 * class key.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class BizSpaceListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.BizSpaceListViewModel";

  static BizSpaceListViewModel keepFieldType;
}
