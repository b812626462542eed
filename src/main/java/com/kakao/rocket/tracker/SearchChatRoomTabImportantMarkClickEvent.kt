package com.kakao.rocket.tracker

/**
 * Shares its impressionIds pair with SearchChatRoomTabReadClickEvent, SearchChatRoomTabBlockSettingCompleteEvent and
 * SearchChatRoomTabLeaveCompleteEvent.
 */
data object SearchChatRoomTabImportantMarkClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_채팅방탭_중요표시_클릭",
    clickLayers = listOf("검색결과", "제스처_액션")
)
