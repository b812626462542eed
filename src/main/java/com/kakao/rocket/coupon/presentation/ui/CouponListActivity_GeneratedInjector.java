package com.kakao.rocket.coupon.presentation.ui;

/**
 * Entry point that injects the fields of a CouponListActivity.
 */
public interface CouponListActivity_GeneratedInjector {
  void injectCouponListActivity(CouponListActivity couponListActivity);
}
