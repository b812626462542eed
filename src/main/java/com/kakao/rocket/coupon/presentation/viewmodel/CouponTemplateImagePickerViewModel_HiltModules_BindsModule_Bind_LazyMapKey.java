/*
 * Holds the fully qualified name of CouponTemplateImagePickerViewModel as a string, the form a
 * lazy class key takes in place of a Class object.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

public final class CouponTemplateImagePickerViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.coupon.presentation.viewmodel.CouponTemplateImagePickerViewModel";

  // Referenced only for its type.
  static CouponTemplateImagePickerViewModel keepFieldType;
}
