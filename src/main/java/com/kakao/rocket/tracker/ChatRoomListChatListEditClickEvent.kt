package com.kakao.rocket.tracker

/**
 * Takes only page and event name; no list path is given.
 */
data object ChatRoomListChatListEditClickEvent : Action(
    ChatRoomListPage,
    "채팅목록_편집_클릭",
)
