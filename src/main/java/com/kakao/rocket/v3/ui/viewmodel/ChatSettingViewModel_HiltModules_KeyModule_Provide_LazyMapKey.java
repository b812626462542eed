/*
 * Holds the key for the KeyModule binding as plain text.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class ChatSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static ChatSettingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ChatSettingViewModel";
}
