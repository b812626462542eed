/*
 * Class-name string for KeyModule.provide's lazy class key, the same name as the BindsModule key.
 */
package com.kakao.rocket.feature.chatsetting.ui;

public final class ChatSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChatSettingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.chatsetting.ui.ChatSettingViewModel";
}
