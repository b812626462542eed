package com.kakao.rocket.tracker

/**
 * This event carries no area, so it is logged with ChatRoomPage only.
 */
data object ChatRoomEvent12 : Action(
	actionName = "말풍선_롱탭",
	page = ChatRoomPage,
)
