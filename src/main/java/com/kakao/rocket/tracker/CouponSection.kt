/*
 * Singleton naming the coupon section that both coupon pages point to.
 */
package com.kakao.rocket.tracker

data object CouponSection : Section {
    override val section = "쿠폰"
}
