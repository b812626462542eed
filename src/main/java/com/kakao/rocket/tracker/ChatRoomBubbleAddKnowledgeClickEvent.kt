package com.kakao.rocket.tracker

/**
 * Like the other bubble events, this one sets no Area1s or Meta.
 */
data object ChatRoomBubbleAddKnowledgeClickEvent : Action(
	actionName = "말풍선_지식등록_클릭",
	page = ChatRoomPage,
)
