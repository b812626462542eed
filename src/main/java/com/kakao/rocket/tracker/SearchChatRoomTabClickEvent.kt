package com.kakao.rocket.tracker

/**
 * Data object equality means every reference compares equal to this one.
 */
data object SearchChatRoomTabClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_채팅방탭_클릭",
    clickLayers = listOf("서브탭")
)
