/*
 * Holds the class name used as the lazy map key, together with a field of the ViewModel's type.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

public final class CouponDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.kakao.rocket.coupon.presentation.viewmodel.CouponDetailViewModel";

    static CouponDetailViewModel keepFieldType;
}
