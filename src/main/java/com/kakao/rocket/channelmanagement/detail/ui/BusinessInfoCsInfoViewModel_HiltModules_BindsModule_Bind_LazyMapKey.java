/*
 * Records the BindsModule map key for BusinessInfoCsInfoViewModel as a class-name string, plus a
 * field of that type.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

public final class BusinessInfoCsInfoViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoCsInfoViewModel";

  static BusinessInfoCsInfoViewModel keepFieldType;
}
