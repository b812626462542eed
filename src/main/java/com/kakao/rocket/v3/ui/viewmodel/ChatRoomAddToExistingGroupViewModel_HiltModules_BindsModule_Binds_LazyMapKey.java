package com.kakao.rocket.v3.ui.viewmodel;

/**
 * Lazy map key for {@link ChatRoomAddToExistingGroupViewModel}.
 */
public final class ChatRoomAddToExistingGroupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model's type.
  static ChatRoomAddToExistingGroupViewModel keepFieldType;

  /**
  * Lazy class name key for {@link ChatRoomAddToExistingGroupViewModel}.
  */
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel";
}
