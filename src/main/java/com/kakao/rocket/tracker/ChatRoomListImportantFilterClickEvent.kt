package com.kakao.rocket.tracker

/**
 * Singleton with no meta, area or extra fields.
 */
data object ChatRoomListImportantFilterClickEvent : Action(
    page = ChatRoomListPage,
    actionName = "중요필터_클릭",
)
