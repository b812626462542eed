package com.kakao.rocket.coupon.presentation.ui.bottomsheet;

/**
 * Entry point that injects the fields of a CouponImageBottomSheet.
 */
public interface CouponImageBottomSheet_GeneratedInjector {
  void injectCouponImageBottomSheet(CouponImageBottomSheet couponImageBottomSheet);
}
