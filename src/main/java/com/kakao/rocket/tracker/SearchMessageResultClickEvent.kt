package com.kakao.rocket.tracker

/**
 * Uses a one-element list, not a bare string, for impressionIds.
 */
data object SearchMessageResultClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_메시지탭_메시지_클릭",
    clickLayers = listOf("검색결과")
)
