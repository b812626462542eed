/*
 * Keeps SearchViewModel's fully qualified name as the lazy class key for BindsModule.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.SearchViewModel";

  static SearchViewModel keepFieldType;
}
