/*
 * Stores the fully qualified FilterActivityViewModel class name that serves as this lazy map key's
 * string form.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class FilterActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FilterActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.FilterActivityViewModel";
}
