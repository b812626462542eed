package com.kakao.rocket.coupon.presentation.viewmodel;

public final class CouponWriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal CouponWriteViewModel's full class name. Update it if the class is renamed or moved.
   */
  public static String lazyClassKeyName = "com.kakao.rocket.coupon.presentation.viewmodel.CouponWriteViewModel";

  // Referenced only for its type.
  static CouponWriteViewModel keepFieldType;
}
