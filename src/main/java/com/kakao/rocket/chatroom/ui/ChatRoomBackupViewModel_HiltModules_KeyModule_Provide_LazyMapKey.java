package com.kakao.rocket.chatroom.ui;

/**
 * Holds the class name used as the lazy key of the key module binding.
 */
public final class ChatRoomBackupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never read; it keeps ChatRoomBackupViewModel referenced so the class name below still
   * resolves.
   */
  @SuppressWarnings("unused")
  static ChatRoomBackupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.ChatRoomBackupViewModel";
}
