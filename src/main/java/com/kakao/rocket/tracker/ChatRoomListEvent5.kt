package com.kakao.rocket.tracker

/**
 * Singleton with no meta, area or extra fields.
 */
data object ChatRoomListEvent5 : Action(
    page = ChatRoomListPage,
    name = "중요필터_클릭",
)
