package com.kakao.rocket.tracker

/**
 * Singleton; Action defaults cover area, meta and etc.
 */
data object ChatRoomListChatListFilterClickEvent : Action(
    page = ChatRoomListPage,
    actionName = "채팅목록_필터_클릭",
)
