package com.kakao.rocket.tracker

/**
 * Page for the chat tab. Every ChatTab event in this package reports against this page.
 */
data object ChatListPage : Page {
    override val section: ChatSection = ChatSection
    override val page: String = "채팅탭"
    override val pageView: String = "채팅탭_조회"
}
