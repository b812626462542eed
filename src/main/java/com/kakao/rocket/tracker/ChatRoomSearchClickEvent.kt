package com.kakao.rocket.tracker

/**
 * The header area tag groups this with the other chat room header actions.
 */
data object ChatRoomSearchClickEvent : Action(
	actionName = "채팅방_검색_클릭",
	page = ChatRoomPage,
	clickLayers = listOf("헤더"),
)
