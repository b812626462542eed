/*
 * Holds ChatRoomViewModel's fully qualified class name as the lazy map key string for the binds
 * entry.
 */
package com.kakao.rocket.chatroom.ui;

public final class ChatRoomViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChatRoomViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.ChatRoomViewModel"

;
}
