/*
 * Stores the fully qualified FreeCashViewModel class name that serves as this lazy map key's
 * string form.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class FreeCashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FreeCashViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.FreeCashViewModel";
}
