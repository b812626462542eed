package com.kakao.rocket.tracker

/**
 * Same tag list as SearchAll4; only the event name tells them apart.
 */
data object SearchAll3 : Action(SearchAllPage, "검색_전체탭_채팅내용_클릭", listOf("검색결과", "채팅내용_검색결과"))
