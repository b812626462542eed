package com.kakao.rocket.tracker

/**
 * Same tag list as SearchAllMessageMoreClickEvent; only the event name tells them apart.
 */
data object SearchAllMessageClickEvent : Action(SearchAllPage, "검색_전체탭_메시지_클릭", listOf("검색결과", "메시지_검색결과"))
