package com.kakao.rocket.tracker

/**
 * Differs from SearchAllMessageClickEvent only by the "더보기" segment in its name.
 */
data object SearchAllMessageMoreClickEvent : Action(SearchAllPage, "검색_전체탭_메시지_더보기_클릭", listOf("검색결과", "메시지_검색결과"))
