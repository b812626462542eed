/*
 * Singleton giving the full coupon list's page labels, sharing CouponSection with the detail page.
 */
package com.kakao.rocket.tracker

data object CouponListPage : Page {
    override val page = "전체_쿠폰"
    override val pageView = "전체_쿠폰_조회"
    override val section: Section = CouponSection
}
