package com.kakao.rocket.chatroom.ui;

/**
 * A class to be a key in a map whose value can be lazily looked up by class name.
 */
public final class ChatRoomSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static ChatRoomSearchViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, or a lookup by class name fails.
   */
  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.ChatRoomSearchViewModel";
}
