/*
 * Holds the string key for KeyModule's marker entry. It is the same name that BindsModule's key
 * holder uses, so both entries share one key.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class PlusFriendNoticeWebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PlusFriendNoticeWebViewViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.PlusFriendNoticeWebViewViewModel";
}
