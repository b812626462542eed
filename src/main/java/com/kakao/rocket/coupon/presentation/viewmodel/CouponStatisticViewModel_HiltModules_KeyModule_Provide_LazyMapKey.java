/*
 * Holds the fully qualified name of CouponStatisticViewModel as a string, used as the key module's
 * lazy class key.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

public final class CouponStatisticViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.coupon.presentation.viewmodel.CouponStatisticViewModel";

  // Referenced only for its type.
  static CouponStatisticViewModel keepFieldType;
}
