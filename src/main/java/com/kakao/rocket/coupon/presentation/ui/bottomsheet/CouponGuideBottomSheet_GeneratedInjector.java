package com.kakao.rocket.coupon.presentation.ui.bottomsheet;

/**
 * Entry point that injects the fields of a CouponGuideBottomSheet.
 */
public interface CouponGuideBottomSheet_GeneratedInjector {
  void injectCouponGuideBottomSheet(CouponGuideBottomSheet couponGuideBottomSheet);
}
