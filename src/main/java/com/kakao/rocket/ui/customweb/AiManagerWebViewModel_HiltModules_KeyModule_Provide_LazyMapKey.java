/*
 * Supplies the class name string that serves as the lazy key of the KeyModule map entry.
 */
package com.kakao.rocket.ui.customweb;

public final class AiManagerWebViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AiManagerWebViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.kakao.rocket.ui.customweb.AiManagerWebViewModel";
}
