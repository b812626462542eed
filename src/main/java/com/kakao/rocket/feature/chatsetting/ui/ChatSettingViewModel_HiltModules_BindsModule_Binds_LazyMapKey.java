/*
 * Holds the class-name string used as BindsModule.binds's lazy class key, naming
 * ChatSettingViewModel.
 */
package com.kakao.rocket.feature.chatsetting.ui;

public final class ChatSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChatSettingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.chatsetting.ui.ChatSettingViewModel";
}
