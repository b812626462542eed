package com.kakao.rocket.tracker

/**
 * Differs from SearchAllChatLogClickEvent only by the "더보기" segment in its name.
 */
data object SearchAllChatLogMoreClickEvent : Action(SearchAllPage, "검색_전체탭_채팅내용_더보기_클릭", listOf("검색결과", "채팅내용_검색결과"))
