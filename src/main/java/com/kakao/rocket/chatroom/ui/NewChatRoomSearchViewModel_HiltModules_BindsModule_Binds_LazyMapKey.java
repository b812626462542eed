/*
 * Names NewChatRoomSearchViewModel by its fully qualified string for the lazy class key; must
 * track renames.
 */
package com.kakao.rocket.chatroom.ui;

public final class NewChatRoomSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NewChatRoomSearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.NewChatRoomSearchViewModel";
}
