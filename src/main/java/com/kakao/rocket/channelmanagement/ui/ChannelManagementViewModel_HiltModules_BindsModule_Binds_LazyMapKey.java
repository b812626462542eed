package com.kakao.rocket.channelmanagement.ui;

/**
 * The key string must equal the view model's full class name, so moving or renaming the class
 * needs this updated.
 */
public final class ChannelManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name of the view model, used as a lazily resolved map key.
  public static String lazyClassKeyName = "com.kakao.rocket.channelmanagement.ui.ChannelManagementViewModel";

  // Keeps a reference to the view model type.
  static ChannelManagementViewModel keepFieldType;
}
