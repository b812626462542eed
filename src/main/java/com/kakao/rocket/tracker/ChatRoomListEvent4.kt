package com.kakao.rocket.tracker

/**
 * Tagged with the header area, like ChatRoomListEvent19.
 */
data object ChatRoomListEvent4 : Action(
    page = ChatRoomListPage,
    actionName = "채팅_설정_메뉴_클릭",
    clickLayers = listOf("헤더"),
)
