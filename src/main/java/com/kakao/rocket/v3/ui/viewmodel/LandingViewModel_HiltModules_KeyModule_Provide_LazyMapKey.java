/*
 * Stores the fully qualified LandingViewModel class name that serves as this lazy map key's string
 * form.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class LandingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LandingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.LandingViewModel";
}
