package com.kakao.rocket.coupon.presentation.ui.bottomsheet;

/**
 * Entry point that injects the fields of a CouponShareBottomSheet.
 */
public interface CouponShareBottomSheet_GeneratedInjector {
  void injectCouponShareBottomSheet(CouponShareBottomSheet couponShareBottomSheet);
}
