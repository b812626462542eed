/*
 * Holds the fully qualified name of CouponTemplateImagePickerViewModel as a string, used as the
 * key module's lazy class key.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

public final class CouponTemplateImagePickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.coupon.presentation.viewmodel.CouponTemplateImagePickerViewModel";

  // Referenced only for its type.
  static CouponTemplateImagePickerViewModel keepFieldType;
}
