/*
 * Records the KeyModule map key for BusinessInfoAddressViewModel as a class-name string, plus a
 * field of that type.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

public final class BusinessInfoAddressViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoAddressViewModel";

  static BusinessInfoAddressViewModel keepFieldType;
}
