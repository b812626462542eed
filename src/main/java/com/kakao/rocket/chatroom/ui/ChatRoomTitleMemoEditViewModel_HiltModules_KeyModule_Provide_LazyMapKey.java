/*
 * Holds the same class-name string as the BindsModule key holder, here used for the KeyModule
 * entry.
 */
package com.kakao.rocket.chatroom.ui;

public final class ChatRoomTitleMemoEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.ChatRoomTitleMemoEditViewModel";

  static ChatRoomTitleMemoEditViewModel keepFieldType;
}
