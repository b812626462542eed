/*
 * Holds the string key naming ChatRoomListViewModel for BindsModule's lazy map entry.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class ChatRoomListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ChatRoomListViewModel";

  static ChatRoomListViewModel keepFieldType;
}
