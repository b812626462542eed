package com.kakao.rocket.tracker

/**
 * Singleton with no area or etc, so Action supplies both.
 */
data object ChatRoomListLabelManageClickEvent : Action(
    page = ChatRoomListPage,
    actionName = "채팅방_라벨_관리_클릭",
)
