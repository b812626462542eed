package com.kakao.rocket.coupon.presentation.ui;

/**
 * Entry point that injects the fields of a CouponTemplateImagePickerActivity.
 */
public interface CouponTemplateImagePickerActivity_GeneratedInjector {
  void injectCouponTemplateImagePickerActivity(CouponTemplateImagePickerActivity couponTemplateImagePickerActivity);
}
