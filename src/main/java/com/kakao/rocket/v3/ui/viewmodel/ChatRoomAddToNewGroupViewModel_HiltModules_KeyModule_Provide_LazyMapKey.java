package com.kakao.rocket.v3.ui.viewmodel;

/**
 * Lazy map key for {@link ChatRoomAddToNewGroupViewModel}.
 */
public final class ChatRoomAddToNewGroupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model's type.
  static ChatRoomAddToNewGroupViewModel keepFieldType;

  /**
  * Lazy class name key for {@link ChatRoomAddToNewGroupViewModel}.
  */
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToNewGroupViewModel";
}
