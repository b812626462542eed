package com.kakao.rocket.v3.ui.viewmodel;

/**
 * Lazy map key for {@link ChatRoomLabelEditViewModel}.
 */
public final class ChatRoomLabelEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model's type.
  static ChatRoomLabelEditViewModel keepFieldType;

  /**
  * Lazy class name key for {@link ChatRoomLabelEditViewModel}.
  */
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelEditViewModel";
}
