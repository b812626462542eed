/*
 * Fully qualified name of NewChatRoomSearchViewModel for the KeyModule's lazy class key; must
 * match the class.
 */
package com.kakao.rocket.chatroom.ui;

public final class NewChatRoomSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NewChatRoomSearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.NewChatRoomSearchViewModel";
}
