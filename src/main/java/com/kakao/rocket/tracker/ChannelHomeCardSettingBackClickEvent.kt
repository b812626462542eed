package com.kakao.rocket.tracker

/**
 * This action name is also used by ChatRoomBackClickEvent, so Page tells them apart.
 */
data object ChannelHomeCardSettingBackClickEvent : Action(
	actionName = "뒤로_클릭",
	page = ChannelHomeCardSettingPage,
	clickLayers = listOf("헤더"),
)
