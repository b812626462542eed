/*
 * Names ChannelBasicInfoViewModel as the string key for BindsModule's binds entry.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

public final class  ChannelBasicInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey  {
  static ChannelBasicInfoViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.channelmanagement.detail.ui.ChannelBasicInfoViewModel";
}
