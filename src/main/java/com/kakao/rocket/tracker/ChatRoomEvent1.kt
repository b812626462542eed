package com.kakao.rocket.tracker

/**
 * This shares its action name and header area with ChannelHomeCardSettingEvent1.
 */
data object ChatRoomEvent1 : Action(
	actionName = "뒤로_클릭",
	page = ChatRoomPage,
	clickLayers = listOf("헤더"),
)
