package com.kakao.rocket.tracker

/**
 * A singleton on ChatRoomListPage with no path or meta.
 */
data object ChatRoomListChatSettingClickEvent : Action(
    ChatRoomListPage,
    "채팅_설정_클릭",
)
