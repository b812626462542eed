package com.kakao.rocket.tracker

/**
 * This action name is also used by ChatRoomEvent1, so Page tells them apart.
 */
data object ChannelHomeCardSettingEvent1 : Action(
	actionName = "뒤로_클릭",
	page = ChannelHomeCardSettingPage,
	clickLayers = listOf("헤더"),
)
