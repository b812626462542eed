package com.kakao.rocket.channelmanagement.detail.ui;

public final class PublicSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a typed reference to the key class.
  static PublicSettingViewModel keepFieldType;

  /**
   * Fully qualified class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.kakao.rocket.channelmanagement.detail.ui.PublicSettingViewModel";
}
