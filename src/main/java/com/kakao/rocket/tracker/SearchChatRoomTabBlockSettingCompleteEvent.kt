package com.kakao.rocket.tracker

/**
 * Identical to SearchChatRoomTabLeaveCompleteEvent apart from the actionType string value.
 */
data object SearchChatRoomTabBlockSettingCompleteEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_채팅방탭_차단설정_완료",
    clickLayers = listOf("검색결과", "제스처_액션")
)
