package com.kakao.rocket.coupon.presentation.ui.bottomsheet;

/**
 * Entry point that injects the fields of a CouponInfoConfirmBottomSheet.
 */
public interface CouponInfoConfirmBottomSheet_GeneratedInjector {
  void injectCouponInfoConfirmBottomSheet(CouponInfoConfirmBottomSheet couponInfoConfirmBottomSheet);
}
