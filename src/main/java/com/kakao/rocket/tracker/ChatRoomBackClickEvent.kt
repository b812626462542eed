package com.kakao.rocket.tracker

/**
 * This shares its action name and header area with ChannelHomeCardSettingBackClickEvent.
 */
data object ChatRoomBackClickEvent : Action(
	actionName = "뒤로_클릭",
	page = ChatRoomPage,
	clickLayers = listOf("헤더"),
)
