/*
 * Holds the class-name key for KeyModule's lazy map entry; it is the same string as the
 * BindsModule key.
 */
package com.kakao.rocket.feature.mystore.link.ui;

public final class MyStoreLinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.link.ui.MyStoreLinkViewModel";

  static MyStoreLinkViewModel keepFieldType;
}
