/*
 * Stores the fully qualified DefaultViewModel class name that serves as this lazy map key's string
 * form.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class DefaultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DefaultViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.DefaultViewModel";
}
