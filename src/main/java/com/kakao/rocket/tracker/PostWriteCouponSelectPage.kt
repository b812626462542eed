/*
 * Supplies page and page-view strings for a coupon-selection Page grouped under PostSection.
 */
package com.kakao.rocket.tracker

data object PostWriteCouponSelectPage : Page {
    override val section = PostSection
    override val page = "소식_쿠폰_선택"
    override val pageView = "소식_쿠폰_선택_조회"
}
