/*
 * A singleton Page whose section, page and page-view labels are fixed constants.
 */
package com.kakao.rocket.tracker

data object MessageWritePage : Page {
    override val section: MessageSection = MessageSection
    override val page: String = "메시지_작성"
    override val pageView: String = "메시지_작성_조회"
}
