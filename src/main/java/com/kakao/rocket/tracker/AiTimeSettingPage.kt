/*
 * Tracking page for the AI operating-hours settings screen, in the chat section.
 */
package com.kakao.rocket.tracker

data object AiTimeSettingPage : Page {
    override val section: ChatSection = ChatSection
    override val page: String = "AI_운영시간_설정"
    override val pageView: String = "AI_운영시간_설정_조회"
}
