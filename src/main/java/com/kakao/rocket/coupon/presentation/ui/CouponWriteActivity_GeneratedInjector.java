package com.kakao.rocket.coupon.presentation.ui;

/**
 * Entry point that injects the fields of a CouponWriteActivity.
 */
public interface CouponWriteActivity_GeneratedInjector {
  void injectCouponWriteActivity(CouponWriteActivity couponWriteActivity);
}
