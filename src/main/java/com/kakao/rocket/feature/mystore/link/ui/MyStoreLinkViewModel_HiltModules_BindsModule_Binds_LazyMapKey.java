/*
 * Holds the class-name string used as the lazy map key for BindsModule's binding.
 */
package com.kakao.rocket.feature.mystore.link.ui;

public final class MyStoreLinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.link.ui.MyStoreLinkViewModel";

  static MyStoreLinkViewModel keepFieldType;
}
