package com.kakao.rocket.coupon.presentation.ui.bottomsheet;

/**
 * Entry point that injects the fields of a CouponHelpBottomSheet.
 */
public interface CouponHelpBottomSheet_GeneratedInjector {
  void injectCouponHelpBottomSheet(CouponHelpBottomSheet couponHelpBottomSheet);
}
