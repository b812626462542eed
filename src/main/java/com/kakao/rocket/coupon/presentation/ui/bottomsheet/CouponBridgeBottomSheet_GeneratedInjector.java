package com.kakao.rocket.coupon.presentation.ui.bottomsheet;

/**
 * Entry point that injects the fields of a CouponBridgeBottomSheet.
 */
public interface CouponBridgeBottomSheet_GeneratedInjector {
  void injectCouponBridgeBottomSheet(CouponBridgeBottomSheet couponBridgeBottomSheet);
}
