/*
 * Tracking page, in the message section, for attaching news or coupons to AI messages.
 */
package com.kakao.rocket.tracker

data object AttachSelectPage : Page {
    override val section: Section = MessageSection
    override val page: String = "AI_메시지_소식쿠폰_첨부"
    override val pageView: String = "AI_메시지_소식쿠폰_첨부_조회"
}
