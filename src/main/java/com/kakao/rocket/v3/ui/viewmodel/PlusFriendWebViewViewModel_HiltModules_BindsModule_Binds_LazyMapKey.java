/*
 * Holds the string key for BindsModule's entry, which must match PlusFriendWebViewViewModel's full
 * class name exactly.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class PlusFriendWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PlusFriendWebViewViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.PlusFriendWebViewViewModel";
}
