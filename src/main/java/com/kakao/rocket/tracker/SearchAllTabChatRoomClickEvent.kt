package com.kakao.rocket.tracker

/**
 * Same impression ids as SearchAllTabChatRoomMoreClickEvent; the two differ only by actionType.
 */
data object SearchAllTabChatRoomClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_전체탭_채팅방_클릭",
    clickLayers = listOf("검색결과", "채팅방_검색결과")
)
