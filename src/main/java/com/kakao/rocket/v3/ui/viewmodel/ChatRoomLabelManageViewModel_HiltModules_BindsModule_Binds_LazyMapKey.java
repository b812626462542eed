package com.kakao.rocket.v3.ui.viewmodel;

/**
 * Lazy map key for {@link ChatRoomLabelManageViewModel}.
 */
public final class ChatRoomLabelManageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model's type.
  static ChatRoomLabelManageViewModel keepFieldType;

  /**
  * Lazy class name key for {@link ChatRoomLabelManageViewModel}.
  */
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelManageViewModel";
}
