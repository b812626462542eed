package com.kakao.rocket.tracker

/**
 * Uses MessageSection rather than a section of its own, so it groups with other message pages.
 */
data object AiMessagePage : Page {
    override val page: String = "AI_메시지_작성"
    override val pageView: String = "AI_메시지_작성_조회"
    override val section: Section = MessageSection
}
