package com.kakao.rocket.coupon.presentation.ui.bottomsheet;

/**
 * Entry point that injects the fields of a CouponImmediateEndBottomSheet.
 */
public interface CouponImmediateEndBottomSheet_GeneratedInjector {
  void injectCouponImmediateEndBottomSheet(CouponImmediateEndBottomSheet couponImmediateEndBottomSheet);
}
