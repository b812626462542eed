/*
 * Contract through which a component injects a CouponStatisticActivity.
 */
package com.kakao.rocket.coupon.presentation.ui.view;

public interface CouponStatisticActivity_GeneratedInjector {
    void injectCouponStatisticActivity(CouponStatisticActivity activity);
}
