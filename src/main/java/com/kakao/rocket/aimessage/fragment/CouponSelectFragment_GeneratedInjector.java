package com.kakao.rocket.aimessage.fragment;

/**
 * Entry point that injects the fields of a CouponSelectFragment.
 */
public interface CouponSelectFragment_GeneratedInjector {
  void injectCouponSelectFragment(CouponSelectFragment couponSelectFragment);
}
