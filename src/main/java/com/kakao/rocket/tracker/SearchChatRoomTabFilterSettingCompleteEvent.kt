package com.kakao.rocket.tracker

/**
 * Carries no impressionIds, like SearchCancelClickEvent and SearchMessageFilterSettingCompleteEvent.
 */
data object SearchChatRoomTabFilterSettingCompleteEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_채팅방탭_필터설정_완료"
)
