package com.kakao.rocket.coupon.presentation.ui;

/**
 * Entry point that injects the fields of a CouponBridgeActivity.
 */
public interface CouponBridgeActivity_GeneratedInjector {
  void injectCouponBridgeActivity(CouponBridgeActivity couponBridgeActivity);
}
