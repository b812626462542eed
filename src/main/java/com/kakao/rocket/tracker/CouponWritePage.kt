/*
 * Supplies fixed tracking labels for the coupon-making page, grouped under CouponSection.
 */
package com.kakao.rocket.tracker

data object CouponWritePage : Page {
    override val page: String = "쿠폰_만들기"
    override val pageView: String = "쿠폰_만들기_조회"
    override val section: Section
        get() = CouponSection
}
