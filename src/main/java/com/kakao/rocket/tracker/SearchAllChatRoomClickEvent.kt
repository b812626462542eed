package com.kakao.rocket.tracker

/**
 * Two labels; a List keeps their order, so swapping them changes the event.
 */
data object SearchAllChatRoomClickEvent : Action(
    page = SearchAllPage,
    actionName = "검색_전체탭_채팅방_클릭",
    clickLayers = listOf("검색결과", "채팅방_검색결과")
)
