/*
 * Supplies the class name string that serves as the lazy key of the BindsModule map entry.
 */
package com.kakao.rocket.ui.customweb;

public final class AiManagerWebViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AiManagerWebViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.kakao.rocket.ui.customweb.AiManagerWebViewModel";
}
