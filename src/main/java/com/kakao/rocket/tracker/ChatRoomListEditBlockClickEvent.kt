package com.kakao.rocket.tracker

/**
 * Declared like the other edit-page actions, with no path or meta.
 */
data object ChatRoomListEditBlockClickEvent : Action(
    ChatRoomListEditPage,
    "차단_클릭"
)
