package com.kakao.rocket.tracker

/**
 * Shares impressionIds with SearchChatRoomTabClickEvent, SearchChatLogTabClickEvent and
 * SearchMessageTabClickEvent; only actionType differs.
 */
data object SearchAllTabClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_전체탭_클릭",
    clickLayers = listOf("서브탭")
)
