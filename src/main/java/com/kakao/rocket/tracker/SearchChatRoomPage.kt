/*
 * Singleton Page for SearchChatRoom that returns constant section, page and page-view names from
 * its getters.
 */
package com.kakao.rocket.tracker

data object SearchChatRoomPage : Page {

    override val section: Section
        get() = GlobalSearchSection
    override val page: String
        get() = "글로벌검색_채팅방탭"
    override val pageView: String
        get() = "검색_채팅방탭_조회"
}
