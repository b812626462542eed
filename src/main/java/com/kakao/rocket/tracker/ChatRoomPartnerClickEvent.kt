package com.kakao.rocket.tracker

/**
 * This event is tagged with the header area, like ChatRoomBackClickEvent,
 * ChatRoomSearchClickEvent and ChatRoomMenuClickEvent.
 */
data object ChatRoomPartnerClickEvent : Action(
	actionName = "대화상대_클릭",
	page = ChatRoomPage,
	clickLayers = listOf("헤더"),
)
