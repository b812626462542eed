package com.kakao.rocket.tracker

/**
 * The header area separates this from the chat room actions logged without an area.
 */
data object ChatRoomMenuClickEvent : Action(
	actionName = "채팅방_메뉴_클릭",
	page = ChatRoomPage,
	clickLayers = listOf("헤더"),
)
