package com.kakao.rocket.gatherfirends.ui;

public final class GatherFriendViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a typed reference to the key class.
  static GatherFriendViewModel keepFieldType;

  /**
   * Fully qualified class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.kakao.rocket.gatherfirends.ui.GatherFriendViewModel";
}
