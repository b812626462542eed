/*
 * Holds the string key naming ChatRoomRadioSelectViewModel for KeyModule's lazy key-set entry,
 * matching its @LazyClassKey.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class ChatRoomRadioSelectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel";

  static ChatRoomRadioSelectViewModel keepFieldType;
}
