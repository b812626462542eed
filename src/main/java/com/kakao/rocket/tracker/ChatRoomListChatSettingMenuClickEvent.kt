package com.kakao.rocket.tracker

/**
 * Tagged with the header area, like ChatRoomListChatOperationStatusClickEvent.
 */
data object ChatRoomListChatSettingMenuClickEvent : Action(
    page = ChatRoomListPage,
    actionName = "채팅_설정_메뉴_클릭",
    clickLayers = listOf("헤더"),
)
