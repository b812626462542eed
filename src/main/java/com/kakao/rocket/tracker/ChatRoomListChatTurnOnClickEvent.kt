package com.kakao.rocket.tracker

/**
 * Attached to ChatRoomListPage, the page also used by ChatRoomListQuickBusinessSwitchClickEvent.
 */
data object ChatRoomListChatTurnOnClickEvent : Action(
    ChatRoomListPage,
    "채팅_켜기_클릭",
)
