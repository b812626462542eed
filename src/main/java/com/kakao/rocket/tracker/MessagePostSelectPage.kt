/*
 * Page descriptor for choosing a post within messaging, placed in the message section.
 */
package com.kakao.rocket.tracker

data object MessagePostSelectPage : Page {
    override val section: Section
        get() = MessageSection
    override val page: String
        get() = "메시지_소식_선택"
    override val pageView: String
        get() = "메시지_소식_선택_조회"
}
