/*
 * Holds the string key naming ChatRoomRadioSelectViewModel for BindsModule's lazy map entry,
 * matching its @LazyClassKey.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class ChatRoomRadioSelectViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel";

  static ChatRoomRadioSelectViewModel keepFieldType;
}
