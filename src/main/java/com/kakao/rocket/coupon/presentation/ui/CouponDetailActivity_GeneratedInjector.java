package com.kakao.rocket.coupon.presentation.ui;

/**
 * Entry point that injects the fields of a CouponDetailActivity.
 */
public interface CouponDetailActivity_GeneratedInjector {
  void injectCouponDetailActivity(CouponDetailActivity couponDetailActivity);
}
