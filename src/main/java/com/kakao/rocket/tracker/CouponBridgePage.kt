/*
 * Declares a Page object that points to CouponSection, with the property typed as the broader
 * Section interface.
 */
package com.kakao.rocket.tracker

data object CouponBridgePage : Page {
    override val section: Section = CouponSection
    override val page: String = "쿠폰_만들기"
    override val pageView: String = "쿠폰_알리기_조회"
}
