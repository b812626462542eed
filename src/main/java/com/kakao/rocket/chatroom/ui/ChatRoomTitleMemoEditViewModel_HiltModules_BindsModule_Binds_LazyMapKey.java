/*
 * Holds ChatRoomTitleMemoEditViewModel's fully qualified name as the string used for the lazy map
 * key.
 */
package com.kakao.rocket.chatroom.ui;

public final class ChatRoomTitleMemoEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.ChatRoomTitleMemoEditViewModel";

  static ChatRoomTitleMemoEditViewModel keepFieldType;
}
