/*
 * Holds the fully qualified name of ChatUnavailableGuideMessageSettingViewModel, the string form
 * of KeyModule's lazy class key.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class ChatUnavailableGuideMessageSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ChatUnavailableGuideMessageSettingViewModel";

  static ChatUnavailableGuideMessageSettingViewModel keepFieldType;
}
