package com.kakao.rocket.coupon.presentation.ui.bottomsheet;

/**
 * Entry point that injects the fields of a CouponUsageTypeBottomSheet.
 */
public interface CouponUsageTypeBottomSheet_GeneratedInjector {
  void injectCouponUsageTypeBottomSheet(CouponUsageTypeBottomSheet couponUsageTypeBottomSheet);
}
