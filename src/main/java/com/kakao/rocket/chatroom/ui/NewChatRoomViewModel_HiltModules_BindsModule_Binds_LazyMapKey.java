/*
 * Fully qualified name of NewChatRoomViewModel used as the lazy class key; must track renames.
 */
package com.kakao.rocket.chatroom.ui;

public final class NewChatRoomViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NewChatRoomViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.NewChatRoomViewModel";
}
