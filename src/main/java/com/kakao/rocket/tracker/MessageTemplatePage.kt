/*
 * Singleton Page for tracking, grouped under MessageSection; pageView is the page name plus a view
 * suffix.
 */
package com.kakao.rocket.tracker

data object MessageTemplatePage : Page {
    override val section: MessageSection = MessageSection
    override val page = "메시지_불러오기"
    override val pageView = "메시지_불러오기_조회"
}
