/*
 * Fully qualified name of NewChatRoomViewModel for the KeyModule's lazy key; must match the class.
 */
package com.kakao.rocket.chatroom.ui;

public final class NewChatRoomViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NewChatRoomViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.NewChatRoomViewModel";
}
