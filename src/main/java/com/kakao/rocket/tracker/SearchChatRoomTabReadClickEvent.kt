package com.kakao.rocket.tracker

/**
 * Same section and impression ids as SearchChatRoomTabBlockSettingCompleteEvent; only actionType differs.
 */
data object SearchChatRoomTabReadClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_채팅방탭_읽음_클릭",
    clickLayers = listOf("검색결과", "제스처_액션")
)
