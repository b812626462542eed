package com.kakao.rocket.tracker

/**
 * This event has no Area1s or Meta, so only the action and page are logged.
 */
data object ChatRoomMessageSendClickEvent : Action(
	actionName = "채팅방_메시지_전송_클릭",
	page = ChatRoomPage,
)
