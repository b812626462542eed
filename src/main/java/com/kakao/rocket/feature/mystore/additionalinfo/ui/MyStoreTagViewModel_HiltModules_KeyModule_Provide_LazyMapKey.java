/*
 * Keeps the class name that serves as the lazy key for KeyModule's entry.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui;

public final class MyStoreTagViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MyStoreTagViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.additionalinfo.ui.MyStoreTagViewModel";
}
