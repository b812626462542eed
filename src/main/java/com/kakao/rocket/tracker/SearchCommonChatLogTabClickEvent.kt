package com.kakao.rocket.tracker

/**
 * Logged from SearchCommonPage, not SearchChatLogPage, despite naming that tab.
 */
data object SearchCommonChatLogTabClickEvent : Action(SearchCommonPage, "검색_채팅내용탭_클릭", listOf("서브탭"))
