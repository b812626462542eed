package com.kakao.rocket.tracker

/**
 * Passes no props or meta, so Action's defaults for them apply.
 */
data object SearchChatLogTabClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_채팅내용탭_클릭",
    clickLayers = listOf("서브탭")
)
