/*
 * Keeps the class name used as the lazy key for BindsModule's view model binding.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui;

public final class MyStoreOfferServiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MyStoreOfferServiceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.additionalinfo.ui.MyStoreOfferServiceViewModel";
}
