package com.kakao.rocket.tracker

/**
 * Same tag list as SearchAllChatLogMoreClickEvent; only the event name tells them apart.
 */
data object SearchAllChatLogClickEvent : Action(SearchAllPage, "검색_전체탭_채팅내용_클릭", listOf("검색결과", "채팅내용_검색결과"))
