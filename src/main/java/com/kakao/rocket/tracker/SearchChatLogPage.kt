/*
 * Singleton Page for SearchChatLog; its section keeps the broader Section return type while
 * returning GlobalSearchSection.
 */
package com.kakao.rocket.tracker

data object SearchChatLogPage : Page {

    override val section: Section
        get() = GlobalSearchSection
    override val page: String
        get() = "글로벌검색_채팅내용탭"
    override val pageView: String
        get() = "검색_채팅내용탭_조회"
}
