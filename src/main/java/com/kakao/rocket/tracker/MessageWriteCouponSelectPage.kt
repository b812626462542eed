/*
 * Singleton Page for the coupon selection screen, placed in MessageSection with matching page and
 * pageView names.
 */
package com.kakao.rocket.tracker

data object MessageWriteCouponSelectPage : Page {
    override val section: MessageSection = MessageSection
    override val page = "메시지_쿠폰_선택"
    override val pageView = "메시지_쿠폰_선택_조회"
}
