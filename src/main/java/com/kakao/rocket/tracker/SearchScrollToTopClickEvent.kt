package com.kakao.rocket.tracker

/**
 * Data object with no per-event fields, so every send is identical.
 */
data object SearchScrollToTopClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_상단이동_클릭",
    clickLayers = listOf("하단")
)
