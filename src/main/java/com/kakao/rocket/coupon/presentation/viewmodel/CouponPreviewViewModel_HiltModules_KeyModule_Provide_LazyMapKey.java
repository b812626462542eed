/*
 * Holds the view model's fully qualified class name as a string, so the key module can key its
 * entry without a Class object.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

public final class CouponPreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.coupon.presentation.viewmodel.CouponPreviewViewModel";

  // Referenced only for its type.
  static CouponPreviewViewModel keepFieldType;
}
