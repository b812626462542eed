/*
 * Holds the fully qualified name of CouponShareAndImpressionViewModel as a string, used as the key
 * module's lazy class key.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

public final class CouponShareAndImpressionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.coupon.presentation.viewmodel.CouponShareAndImpressionViewModel";

  // Referenced only for its type.
  static CouponShareAndImpressionViewModel keepFieldType;
}
