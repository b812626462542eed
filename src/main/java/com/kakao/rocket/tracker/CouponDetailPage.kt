/*
 * Singleton supplying the coupon detail screen's page and page-view labels, grouped under
 * CouponSection.
 */
package com.kakao.rocket.tracker

data object CouponDetailPage : Page {
    override val page = "쿠폰_상세"
    override val pageView = "쿠폰_상세_조회"
    override val section: Section = CouponSection
}
