package com.kakao.rocket.tracker

/**
 * This event carries no area, so it is logged with ChatRoomPage only.
 */
data object ChatRoomBubbleLongTapEvent : Action(
	actionName = "말풍선_롱탭",
	page = ChatRoomPage,
)
