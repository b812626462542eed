package com.kakao.rocket.tracker

/**
 * A data object, so every chat-room result click reports exactly the same fields.
 */
data object SearchChatRoomResultClickEvent : Action(
  page = GlobalSearchPage,
  actionName = "검색_채팅방탭_채팅방_클릭",
  clickLayers = listOf("검색결과"),
)
