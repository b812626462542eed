package com.kakao.rocket.tracker

/**
 * Only one impression id, unlike SearchChatRoomTabReadClickEvent, SearchChatRoomTabBlockSettingCompleteEvent and
 * SearchChatRoomTabLeaveCompleteEvent, which pass two.
 */
data object SearchChatRoomTabUnblockIconCompleteEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_채팅방탭_차단해제아이콘_완료",
    clickLayers = listOf("검색결과")
)
