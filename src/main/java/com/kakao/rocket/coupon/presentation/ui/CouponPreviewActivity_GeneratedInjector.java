package com.kakao.rocket.coupon.presentation.ui;

/**
 * Entry point that injects the fields of a CouponPreviewActivity.
 */
public interface CouponPreviewActivity_GeneratedInjector {
  void injectCouponPreviewActivity(CouponPreviewActivity couponPreviewActivity);
}
