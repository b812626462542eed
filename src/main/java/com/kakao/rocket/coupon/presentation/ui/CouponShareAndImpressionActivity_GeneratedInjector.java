package com.kakao.rocket.coupon.presentation.ui;

/**
 * Entry point that injects the fields of a CouponShareAndImpressionActivity.
 */
public interface CouponShareAndImpressionActivity_GeneratedInjector {
  void injectCouponShareAndImpressionActivity(CouponShareAndImpressionActivity couponShareAndImpressionActivity);
}
