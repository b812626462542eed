package com.kakao.rocket.tracker

/**
 * As a data object, toString prints just the name SearchAllTabChatRoomMoreClickEvent.
 */
data object SearchAllTabChatRoomMoreClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_전체탭_채팅방_더보기_클릭",
    clickLayers = listOf("검색결과", "채팅방_검색결과")
)
