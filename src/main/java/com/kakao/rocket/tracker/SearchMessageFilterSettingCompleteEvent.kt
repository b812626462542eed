package com.kakao.rocket.tracker

/**
 * Same shape as SearchChatRoomTabFilterSettingCompleteEvent: section and actionType only, no impressionIds.
 */
data object SearchMessageFilterSettingCompleteEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_메시지탭_필터설정_완료"
)
