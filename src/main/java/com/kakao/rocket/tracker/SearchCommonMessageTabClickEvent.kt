package com.kakao.rocket.tracker

/**
 * Same tag list as SearchCommonAllTabClickEvent, SearchCommonChatRoomTabClickEvent and
 * SearchCommonChatLogTabClickEvent; only the tab segment varies.
 */
data object SearchCommonMessageTabClickEvent : Action(SearchCommonPage, "검색_메시지탭_클릭", listOf("서브탭"))
