/*
 * Keeps ProfileListViewModel's fully qualified name as the lazy class key for KeyModule.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class ProfileListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ProfileListViewModel";

  static ProfileListViewModel keepFieldType;
}
