/*
 * Holds NewChatRoomBackupViewModel's fully qualified name as the string used for the BindsModule
 * lazy map key.
 */
package com.kakao.rocket.chatroom.ui;

public final class NewChatRoomBackupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.NewChatRoomBackupViewModel";

  static NewChatRoomBackupViewModel keepFieldType;
}
