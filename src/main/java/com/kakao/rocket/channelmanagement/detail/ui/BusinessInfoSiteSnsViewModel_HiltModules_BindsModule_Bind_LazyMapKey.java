/*
 * Names BusinessInfoSiteSnsViewModel as the string key for BindsModule's lazy class-key map entry.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

public final class  BusinessInfoSiteSnsViewModel_HiltModules_BindsModule_Bind_LazyMapKey  {
  static BusinessInfoSiteSnsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoSiteSnsViewModel";
}
