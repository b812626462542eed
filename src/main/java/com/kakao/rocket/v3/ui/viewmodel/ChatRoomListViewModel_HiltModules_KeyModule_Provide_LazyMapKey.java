/*
 * Holds the string key naming ChatRoomListViewModel for KeyModule's lazy key-set entry.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class ChatRoomListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ChatRoomListViewModel";

  static ChatRoomListViewModel keepFieldType;
}
