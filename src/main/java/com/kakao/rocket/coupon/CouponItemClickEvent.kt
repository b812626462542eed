/*
 * Click events a coupon list item can emit; being sealed, a when over them can cover both cases
 * without an else branch.
 */
package com.kakao.rocket.coupon

import com.kakao.rocket.model.Coupon

sealed interface CouponItemClickEvent {
    data class CouponClickEvent(
        val couponId: Long,
        val coupon: Coupon,
    ) : CouponItemClickEvent

    data class CouponShareClickEvent(
        val coupon: Coupon,
    ) : CouponItemClickEvent
}
