/*
 * Tracked page in NoticeSection, naming the page and its page-view event.
 */
package com.kakao.rocket.tracker

data object NoticePage : Page {
    override val section: Section = NoticeSection
    override val page: String = "공지사항"
    override val pageView: String = "공지사항_조회"
}
