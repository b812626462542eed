package com.kakao.rocket.chat;

/**
 * The key string must equal the view model's full class name when it moves.
 */
public final class ChatTrustInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name of the view model, used as a lazily resolved map key.
  public static String lazyClassKeyName = "com.kakao.rocket.chat.ChatTrustInfoViewModel";

  // Keeps a reference to the view model type.
  static ChatTrustInfoViewModel keepFieldType;
}
